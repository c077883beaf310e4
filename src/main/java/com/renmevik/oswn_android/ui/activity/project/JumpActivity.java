/*
 * Acts as a pass-through screen for deep links. It turns the incoming Intent's data URI into an
 * Intent for ProjectDetailActivity, starts that screen and then finishes itself. If MainActivity
 * is reported running, the detail screen is started directly. Otherwise a back stack is built from
 * the detail screen's declared parent activities so that Back leads into the app. A parsing
 * failure yields a null Intent, and the screen closes without starting anything.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JumpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. 从Intent中获取原始的DeepLink
        Intent originalIntent = getIntent();
        Uri data = originalIntent.getData();
        String urlPath = data.toString();

        // 2. 解析URL并创建详情页的Intent
        Intent detailIntent = buildIntentFromUrl(this, urlPath, null);

        if (detailIntent == null) {
            // 如果DeepLink无效，直接关闭这个跳板页
            finish();
            return;
        }

        // setFlags replaces any flags already on the Intent with FLAG_ACTIVITY_NEW_TASK alone.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 3. 判断主页是否已经在运行
        boolean isAppAlreadyRunning = StatusBarUtils.isActivityRunning(this, MainActivity.class);

        if (isAppAlreadyRunning) {
            // 应用已在运行：直接启动详情页即可
            startActivity(detailIntent);
        } else {
            // 应用未运行：按详情页的父级Activity构建任务栈后启动
            TaskStackBuilder.create(this)
                    .addParentStack(detailIntent.getComponent())
                    .addNextIntent(detailIntent)
                    .startActivities();
        }

        // 4. 无论上面走哪条路，都立即关闭当前这个跳板Activity
        finish();
    }

    /**
     * Any exception during parsing or Intent creation is caught and turned into null, which
     * onCreate treats as an invalid link.
     */
    private Intent buildIntentFromUrl(Context context, String urlPath, String tag) {
        try {
            Uri uri = Uri.parse(urlPath);

            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            Set<String> queryParameters = uri.getQueryParameterNames();
            // map stays null when the URI has no query. Otherwise it holds one entry per distinct
            // parameter name: a query with a=1 and b=2 gives {a=1, b=2}, and for a repeated name
            // getQueryParameter keeps the first value.
            HashMap<String, String> map = null;
            if (!queryParameters.isEmpty()) {
                map = new HashMap<>();
                for (String paramName : queryParameters) {
                    String paramValue = uri.getQueryParameter(paramName);
                    map.put(paramName, paramValue);
                }
            }

            return createDetailIntent(context, host, path, map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Intent createDetailIntent(Context context, String host, String path, Map<String, String> map) {
        return new Intent(context, ProjectDetailActivity.class);
    }
}
