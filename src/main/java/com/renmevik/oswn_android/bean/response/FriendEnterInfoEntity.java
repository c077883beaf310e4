package com.renmevik.oswn_android.bean.response;

/**
 * Has no fields or methods; only keeps the sample shape of a friend form response, whose keys
 * carry an appform prefix.
 */
public class FriendEnterInfoEntity {

    /*
	"appform": [{
		"appformItemDesc":"备注",
		"appformItemId":"h1323302547",
		"appformItemName":"真实姓名",
		"appformItemType":"text",
		"must":1,
		"mustMatch":0,
		"placeHolder":"请输入姓名",
		"ta": false
	},
	{
		"appformItemDesc":"",
		"appformItemId":"h1323302548",
		"appformItemName":"手机号",
		"appformItemType":"select",
		"must":1,
		"mustMatch":0,
		"placeHolder":"",
		"ta": false,
		"options": ["1","2","3" ]
	}, {
		"appformItemDesc":"",
		"appformItemId":"h1323302549",
		"appformItemName":"爱好",
		"appformItemValue":"0",
		"appformItemType":"checkbox",
		"must":1,
		"mustMatch":0,
		"placeHolder":"",
		"ta":false,
		"options": ["1","2","3" ]
	}, {
		"appformItemDesc":"",
		"appformItemId":"h4106582519",
		"appformItemName":"照片",
		"appformItemType":"image",
		"must":1,
		"mustMatch":0,
		"placeHolder":"请输入图片地址",
		"ta":false
	}, {
		"appformItemDesc":"",
		"appformItemId":"h6493905157",
		"appformItemName":"视频",
		"appformItemType":"video",
		"must":1,
		"mustMatch":0,
		"placeHolder":"请输入视频地址",
		"ta" :false
	},  {
		"appformItemDesc":"",
		"appformItemId":"h7074629319",
		"appformItemName":"音频",
		"appformItemType":"audio",
		"must":1,
		"mustMatch":0,
		"placeHolder":"请输入音频地址",
		"ta":false
	} ]

	 * */


}
