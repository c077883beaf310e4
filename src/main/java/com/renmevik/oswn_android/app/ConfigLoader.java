/*
 * Loads the error messages first, then parses the oswn_vc.config asset as JSON and hands the
 * resulting object to the shared ContextHolder instance.
 */
package com.renmevik.oswn_android.app;

import android.content.Context;

import com.fenmeren.utils.FileUtils;
import com.renmevik.oswn_android.utils.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

import app.ContextHolder;

public final class ConfigLoader {

	/**
	 * 载入配置文件
	 */
	public static void loadConfig(Context context) {
		//载入错误提示消息
		ErrorMessages.loadMessages();

		//配置文件原文
		String raw = FileUtils.readAssetText("oswn_vc.config");
		// Malformed JSON is dropped without notice, so applyConfig is skipped and the caller gets
		// no error.
		try {
			JSONObject jsonObject = new JSONObject(raw);
			//解析配置
			ContextHolder.getInstance().applyConfig(jsonObject);
		} catch (JSONException e) {
			//解析失败时忽略
		}
	}
}
