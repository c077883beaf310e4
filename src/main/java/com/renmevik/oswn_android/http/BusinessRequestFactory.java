/*
 * Builds BusinessRequest objects for the app's server endpoints. Each static method forms a URL,
 * mostly from one of five base-address fields plus path segments and query values, then picks a
 * method code, a body and flags on BusinessRequest.Builder and returns the built request without
 * sending it. Bodies come in three forms: a JSONObject passed to param, a ready JSON string passed
 * under key "json" with content type "json_text", or file and text fields. Methods that parse text
 * into a JSONObject catch JSONException, print it and return null, so their callers must handle a
 * null request. The methods only read the base-address fields and share no other state, so they
 * can be called in any order.
 */
package com.renmevik.oswn_android.http;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.OperateProjScheduleEntity;
import com.renmevik.oswn_android.bean.ProjAddBookmarkEntity;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.bean.request.AddCommentsEntity;
import com.renmevik.oswn_android.bean.request.BindEmailEntity;
import com.renmevik.oswn_android.bean.request.BindPhoneEntity;
import com.renmevik.oswn_android.bean.request.BindSocialAccountEntity;
import com.renmevik.oswn_android.bean.request.CertificationEntity;
import com.renmevik.oswn_android.bean.request.CheckUpdateEntity;
import com.renmevik.oswn_android.bean.request.CreateArticleEntity;
import com.renmevik.oswn_android.bean.request.EditProjType;
import com.renmevik.oswn_android.bean.request.EditPwdEntity;
import com.renmevik.oswn_android.bean.request.EditTempSectionEntity;
import com.renmevik.oswn_android.bean.request.FeedbackEntity;
import com.renmevik.oswn_android.bean.request.GetSmsCodeEntity;
import com.renmevik.oswn_android.bean.request.InviteManagerEntity;
import com.renmevik.oswn_android.bean.request.MergeReviseEntity;
import com.renmevik.oswn_android.bean.request.MergeSectionEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.request.ProjectBatchInviteMembers;
import com.renmevik.oswn_android.bean.request.ReplyCommentInfoEntity;
import com.renmevik.oswn_android.bean.request.ResetPwdEntity;
import com.renmevik.oswn_android.bean.request.SearchCountEntity;
import com.renmevik.oswn_android.bean.request.SendMessageEntity;
import com.renmevik.oswn_android.bean.request.SetDirectoryEntity;
import com.renmevik.oswn_android.bean.request.SortForGenerateNewVersionEntity;
import com.renmevik.oswn_android.bean.request.ValidateArticleEntity;
import com.renmevik.oswn_android.bean.response.AddSectionEntity;
import json.GsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务请求工厂，提供所有需要进行网络请求的方法
 */

public class BusinessRequestFactory {

    private static String projectBaseUrl = "msvr://api/v1/projects/";
    private static String v1BaseUrl = "msvr://api/v1";
    private static String v1BaseMobileUrl = "msvr://api/v1/mobile/";
    private static String v1BaseProjectMobileUrl = "msvr://api/v1/mobile/projects/";
    /**
     * Version 2 mobile base, ending in a slash; the favourites, attention, top and personal-centre
     * requests below build on it.
     */
    private static String v2BaseMobileUrl = "msvr://api/v2/mobile/";




    /**
     * 用户注册
     */
    public static BusinessRequest register(String userName, String pwd, String smsCode, String nickName) {
        // The four fields go into a map keyed by their JSON names, so Gson writes them as one flat
        // object.
        Map<String, String> data = new HashMap<>();
        data.put("username", userName);
        data.put("password", pwd);
        data.put("smsCode", smsCode);
        data.put("nickname", nickName);
        // The map becomes a JSON string and is then parsed into an org.json JSONObject, the form
        // that param takes in this request.
        String strData = new Gson().toJson(data);
        // Stays null if the parse throws, so the method returns null instead of propagating the
        // exception; callers must check before sending.
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(strData);
            // No method code and no isAddCommonParam are set here, unlike most requests in this
            // class; only the loading flag is turned on.
            request =
                    new BusinessRequest.Builder()
                            .url(v1BaseUrl + "/register/users")
                            .param(jsonData)
                            .showLoading(true)
                            .build();
        } catch (JSONException e) {
            // The exception is only printed; control falls through to return the null request.
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 登录
     * @param account       用户的手机号或用户名
     * @param password      用户密码
     */
    public static BusinessRequest login(@NonNull String account, @NonNull String password){

        // Uses a literal URL outside the base fields and the "form-data" content type, sending
        // username and password as two separate fields. It sets no method code, no common
        // parameters and no loading flag. The NonNull annotations are not checked here.
        return new BusinessRequest.Builder()
                .url("msvr://api/auth/login")
                .contentType("form-data")
                .param("username", account)
                .param("password", password)
                .build();
    }


    /**
     * 重置密码
     */
    public static BusinessRequest resetPwd(ResetPwdEntity mData){
        // The entity is serialised with Gson and reparsed into a JSONObject, then sent with method
        // code 2, common parameters and the loading flag.
        String url = v1BaseUrl + "/reset-password/users";
        BusinessRequest request = null;
        Gson gson = new Gson();
        // Gson writes the entity's fields to a JSON string; which names appear depends on the
        // entity class.
        String strData = gson.toJson(mData);
        try{
            JSONObject jsonData = new JSONObject(strData);
            // isAddCommonParam(true) asks the Builder to attach its shared parameters, as most
            // requests in this class do.
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            // On a JSONException the request stays null and null is returned.
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 修改密码
     */
    public static BusinessRequest editPwd(EditPwdEntity mData){
        // Same steps as resetPwd: entity to Gson JSON, then to a JSONObject, then method code 2
        // with common parameters and the loading flag. Only the path differs.
        String url = v1BaseUrl + "/persons/information/password";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(mData);
        try{
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Null here means the serialised entity could not be parsed as a JSON object.
        return request;
    }

    /**
     * 判断是否是实名认证
     */
    public static BusinessRequest isRealnameAuth(){
        // A request with no arguments and no body, using method code 0; unlike getCerInfo below it
        // sets no loading flag.
        String url = v1BaseUrl + "/persons/isRealnameAuth";
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
        return request;
    }
    /*
    * 获取认证信息
    * */
    public static BusinessRequest getCerInfo(){
        // Shares its path with doAuthentication: this one reads with method code 0 and no body,
        // while doAuthentication sends an entity with code 2.
        String url = v1BaseUrl + "/persons/information/authentication";
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }

    /**
     * 认证(老版本)
     */
    @Deprecated
    public static BusinessRequest doAuthentication(CertificationEntity data){
        // Deprecated, but still builds a complete request; the entity is serialised and parsed the
        // same way as in editPwd.
        String url = v1BaseUrl + "/persons/information/authentication";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        try{
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            // A failed parse leaves the request null.
            e.printStackTrace();
        }
        return request;
    }

    /*
        绑定手机
     */
    public static BusinessRequest bindPhone(CertificationEntity data){
        // bindPhone is overloaded; this version and the BindPhoneEntity version both send code 2
        // to "/persons/mobile" and differ only in entity type, so the argument's static type picks
        // the overload.
        String url = v1BaseUrl + "/persons/mobile";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        try{
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }

    /*
        检查昵称是否可用
     */
    public static BusinessRequest checkUserNameIsCanUse(String nickName){
        // The nickname is appended to the query as given, with no encoding; "amy" gives
        // ".../persons/nickname-available?nickname=amy".
        String url = v1BaseUrl + "/persons/nickname-available?nickname="+nickName;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }

    /*
        注册环节--检查昵称是否可用
     */
    public static BusinessRequest checkName4Register(String nickName){
        // Same query shape as checkUserNameIsCanUse, but under the "/register" path rather than
        // "/persons".
        String url = v1BaseUrl + "/register/nickname-available?nickname="+nickName;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }

    /*
        绑定手机(使用第三方账号发起请求)
     */
    public static BusinessRequest mergeAccount(CertificationEntity data){
        // Sends a CertificationEntity the same way as bindPhone, but to "/persons/mergeUser".
        String url = v1BaseUrl + "/persons/mergeUser";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        try{
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Null if the entity's JSON did not parse.
        return request;
    }
    /*
        获取第三方绑定状态
     */
    @Deprecated
    public static BusinessRequest getSocialStatus(){
        // Deprecated; a plain method-0 read of "/persons/bind-users" with the loading flag.
        String url = v1BaseUrl + "/persons/bind-users";
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        绑定第三方账号
     */
    public static BusinessRequest bindSocialAccount( String bindId, int type, String name){
        // A new BindSocialAccountEntity is filled from the three arguments, with the int type
        // stored as the platform type.
        BindSocialAccountEntity data = new BindSocialAccountEntity();
        data.setBindId(bindId);
        data.setPlatType(type);
        data.setNickname(name);
        String url = v1BaseUrl + "/persons/third-party-bind";
        // The body goes as a JSON string under key "json" with content type "json_text", so
        // nothing is parsed here and this method cannot return null.
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",new Gson().toJson(data))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        解除绑定第三方账号
     */
    public static BusinessRequest unBindSocialAccount(int type){
        // Method code 3 with the type in the query: type 2 gives ".../persons/unbind?type=2".
        // unBindEmail builds the same request.
        String url = v1BaseUrl + "/persons/unbind?type="+type;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .build();
        return request;
    }

    /*
        获取账号信息
     */
    public static BusinessRequest getAccountInfo(){
        // Plain method-0 read with the loading flag and common parameters.
        String url = v1BaseUrl + "/persons/accounts";
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        验证密码
     */
    public static BusinessRequest judgePwd(String password){
        // JSONObject.quote wraps the password in quotes and escapes special characters, so a
        // password such as a"b becomes "a\"b" and the text stays valid JSON for the parse below.
        String data = "{"+
                "\"password\":"+JSONObject.quote(password)+
                "}";
        String url = v1BaseUrl + "/persons/bind-email/judge-password";
        BusinessRequest request = null;
        try{
            JSONObject jsonData = new JSONObject(data);
            // The parsed object is sent with no method code set, so the Builder's default applies.
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }
    /*
        验证邮箱
     */
    public static BusinessRequest judgeEmail(String email){

        // The email is appended to the query as given; with method code 0 there is no body.
        String url = v1BaseUrl + "/persons/bind-email/judge-email?email="+email;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        发送绑定邮件
     */
    public static BusinessRequest sendEmail(String email,String pwd){
        // A BindEmailEntity holding the email and password is serialised and sent as "json_text"
        // with method code 1.
        String url = v1BaseUrl + "/persons/bind-email/send-email";
        BindEmailEntity entity = new BindEmailEntity();
        entity.setEmail(email);
        entity.setPassword(pwd);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        解绑邮箱
     */
    public static BusinessRequest unBindEmail(int type){
        // Builds the same URL and method as unBindSocialAccount; only the type value the caller
        // passes tells the two apart.
        String url = v1BaseUrl + "/persons/unbind?type="+type;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .build();
        return request;
    }
    /*
        更换手机，通过旧手机号码获取验证码
     */
    public static BusinessRequest getCode4ModifyPhone(String oldMobile){
        // The old number goes in the "phone" query parameter; method code 0 with common parameters
        // and no loading flag.
        String url = v1BaseUrl + "/sms/captcha/realnameauth?phone="+oldMobile;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
        return request;
    }
    /*
        验证验证码
     */
    public static BusinessRequest bindPhoneVerifyCode(String captcha,String phone){
        // Argument order differs from query order: captcha comes first in the signature but last
        // in the URL, so ("1234","555") gives "?phone=555&captcha=1234".
        String url = v1BaseUrl + "/persons/bind-mobile/validate?phone="+phone+
                "&captcha="+captcha;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
        return request;
    }
    /*
        向邮箱发送手机号变更链接
     */
    public static BusinessRequest sendEmail4ModifyPhone(String captcha,String mobile){
        // Same ordering as bindPhoneVerifyCode: captcha is the first argument and the last query
        // parameter.
        String url = v1BaseUrl + "/persons/mobile-change/send-email?mobile="+mobile+
                "&captcha="+captcha;
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
        return request;
    }
    /**
     * Overload of the CertificationEntity version, with the same URL, method code 2, flags and
     * null result on parse failure.
     */
    public static BusinessRequest bindPhone(BindPhoneEntity entity){
        String url = v1BaseUrl + "/persons/mobile";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(entity);
        try{
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }

    /*
        获取我管理的项目
     */
    public static BusinessRequest getManagementProjects(int pageNo){
        // The page number is appended as "page" with no range check: 1 gives
        // ".../persons/managements/projects?page=1".
        return new BusinessRequest.Builder()
                .url(v1BaseUrl + "/persons/managements/projects?page="+pageNo)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我管理的专项小组
     */
    public static BusinessRequest getManagementGroups(int pageNo){
        // Same paging as getManagementProjects, under "project-groups" instead of "projects".
        return new BusinessRequest.Builder()
                .url(v1BaseUrl + "/persons/managements/project-groups?page="+pageNo)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我参与的项目
     */
    public static BusinessRequest getParticipantProjects(int pageNo){
        // Paged like getManagementProjects, but under "involvements".
        String url = v1BaseUrl + "/persons/involvements/projects?page="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * Plain method-0 request to "/uuid" with no arguments, no body and no loading flag.
     */
    public static BusinessRequest getUUId(){
        String url = v1BaseUrl + "/uuid";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 获取项目详情文章列表
     */
    @Deprecated
    public static BusinessRequest getProjDetailArtcle(int type, String projId, int pageNo){
        // Three query parameters in this order: (1, "p9", 2) gives
        // "/articles?itemId=p9&itemType=1&page=2".
        String url = v1BaseUrl + "/articles?itemId="+ projId +"&itemType="+ type +"&page="+ pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /**
     * 获取项目详情成果列表
     */
    public static BusinessRequest getProjDetailResult(String projId, int pageNo){
        // The project id is a path segment and the page is a query parameter: ("p4", 3) gives
        // "/project-versions/p4?page=3".
        String url = v1BaseUrl + "/project-versions/"+projId+"?page="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /**
     * 获取项目详情要点和事项列表
     */
    public static BusinessRequest getProjDetailPointThing(String projId, int pageNo){
        // The path uses the singular "/mobile/project/notice/", not the "/mobile/projects/" used
        // by most other project requests.
        String url = v1BaseUrl + "/mobile/project/notice/"+projId+"?page="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        获取项目详情的修订信息
     */
    public static BusinessRequest getProjRevisions(String proId, int pageNo){
        // Singular "/mobile/project/" path like getProjDetailPointThing, followed by
        // "revise-dynamic", the id and the page.
        String url = v1BaseUrl + "/mobile/project/revise-dynamic/" + proId + "?page=" + pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
    * 修订页面的数据整合接口(修订段)
    * */
    public static BusinessRequest getRevisionPage(String paraCode, String proId){
        // paraCode is the first argument but the last path segment, so ("c1","p2") ends the URL
        // with "/revise-news/detail/p2/c1".
        String url = v1BaseMobileUrl+"/revise-news/detail/"+proId+"/"+paraCode;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .isAddCommonParam(true)
                .build();
    }

    /*
        获取项目详情的投票列表
     */
    public static BusinessRequest getProjDetailVote(String proId,int type, int pageNo){
        // proId appears twice, as the path segment and as itemId: ("p3", 1, 2) gives
        // "/votes/p3?type=1&itemId=p3&page=2".
        String url = v1BaseUrl + "/votes/"+proId+"?type=" + type +
            "&itemId=" + proId + "&page=" + pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 获取项目种类表
     */
    public static BusinessRequest getIndustryFirstCategorys(){
        // Plain method-0 read without the loading flag.
        String url = v1BaseUrl + "/first-categorys";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 获取项目子类种类
     */
    public static BusinessRequest getIndustrySecondCategorys(String categorysId){
        // The first-level id sits between two fixed segments: "5" gives
        // "/first-categorys/5/second-categorys".
        String url = v1BaseUrl + "/first-categorys/" + categorysId +"/second-categorys";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 提交项目内容
     */
    public static BusinessRequest submitProjectContent(String mProjectId, AddSectionEntity mContent){
        // The AddSectionEntity is serialised with a plain Gson and reparsed; no method code or
        // loading flag is set.
        String url = v1BaseUrl + "/mobile/projects/"+mProjectId+"/paragraphs";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(mContent);
        try {
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .build();
        }catch (JSONException e){
            // A parse failure is printed and leaves the request null.
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 删除段落
     */
    public static BusinessRequest deleteParagraphs(String mProjectId, String mContent, int page){
        // mContent goes into the paraCodes query unchanged, so any list format is the caller's
        // choice: ("p1","a,b",2) ends with "/paragraphs?paraCodes=a,b&page=2". Method code 3.
        String url = v1BaseUrl + "/mobile/projects/"+mProjectId
                +"/paragraphs?paraCodes="+ mContent +"&page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * The query values are part of the string constant, so no argument changes them; the file is
     * sent as the part "file" with method code 1.
     */
    public static BusinessRequest importDoc(File file){
        String url = v1BaseUrl + "/revises/files?paraCode=890760506789081088&reviseId=end&proId=890112877025599488";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .param("file", file)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 重置段落
     */
    public static BusinessRequest resetAddSection(String mProjectId){
        // Appends "/reset/" and the project id to projectBaseUrl and reads with method code 0 and
        // the loading flag.
        String url = projectBaseUrl +  "/reset/" + mProjectId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 编辑暂存段内容
     */
    public static BusinessRequest editTempSection(String proID, String paraCode, String content){
        // Resolves to the same path that submitProjectContent uses, but sends method code 2 with
        // an EditTempSectionEntity built from content and paraCode.
        String url = v1BaseProjectMobileUrl + proID + "/paragraphs";
        EditTempSectionEntity edittemp = new EditTempSectionEntity();
        edittemp.setContent(content);
        edittemp.setParaCode(paraCode);
        String strData = new Gson().toJson(edittemp);
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Null when the entity's JSON could not be parsed.
        return request;
    }

    /**
     * 创建项目
     */
    public static BusinessRequest createProject(String projParam){
        // projParam must already be the text of a JSON object; if org.json cannot parse it, the
        // request stays null.
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(projParam);
            // The URL is projectBaseUrl itself, trailing slash included; setLoadingMsg passes the
            // loading text "发布中...".
            request = new BusinessRequest.Builder()
                    .url(projectBaseUrl)
                    .param(jsonData)
                    .showLoading(true)
                    .setLoadingMsg("发布中...")
                    .isAddCommonParam(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Sends the image as the part "projectFile" with method code 1; no loading flag.
     */
    public static BusinessRequest insertImgToProj(File imgFile){

        String url = v1BaseUrl+"/images/projects";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .param("projectFile", imgFile)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * Same body handling as createProject, but sent to "/temp-projects" with the loading text
     * "暂存中...".
     */
    public static BusinessRequest tmpSaveProject(String projParam){
        String url = v1BaseUrl + "/temp-projects";
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(projParam);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .showLoading(true)
                    .setLoadingMsg("暂存中...")
                    .isAddCommonParam(true)
                    .build();
        }catch (JSONException e){
            // Null result if projParam did not parse.
            e.printStackTrace();
        }
        return request;
    }

    /*
        获取项目信息(编辑项目使用的)
     */
    public static BusinessRequest getProjectBaseInfo(String proID){
        // Method-0 read of one project under the mobile path, with the loading flag.
        String url = v1BaseUrl + "/mobile/projects/"+proID;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();

    }

    /**
     * 获取未认证项目的基本信息
     */
    public static BusinessRequest getProjectBaseInfoNoAuth(String itemId){
        // Omits isAddCommonParam, unlike most requests here; the id follows "share/" directly
        // after projectBaseUrl's slash.
        String url = projectBaseUrl + "share/" + itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .build();
    }

    /**
     * 获取项目贡献分
     */
    public static BusinessRequest getContribution(String itemId){
        // Also sent without common parameters; the id sits between projectBaseUrl and
        // "/user-totalvalues".
        String url = projectBaseUrl + itemId +"/user-totalvalues";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .build();
    }

    /**
     * No common parameters, while getArticleShareInfo under the same "/share-messages/" prefix
     * adds them.
     */
    public static BusinessRequest getProjectShareInfo(String itemId){
        String url = v1BaseUrl+"/share-messages/projects/"+itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .build();
    }

    /**
     * The URL is projectBaseUrl alone with no id segment; all other data goes in the serialised
     * entity, sent with code 2 and no loading flag.
     */
    public static BusinessRequest updateProjectBaseInfo(UpdateProjInfoEntity mEntity){
        String url = projectBaseUrl;
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(mEntity);
        try {
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Null if the entity's JSON did not parse.
        return request;
    }
    /*
        更改项目类型
     */
    public static BusinessRequest updateProjectType(EditProjType data){
        // Same URL and method code as updateProjectBaseInfo; this one takes an EditProjType and
        // sets the loading flag.
        String url = projectBaseUrl;
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        try {
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }
    /**
     * 上传项目封面
     */
    public static BusinessRequest uploadProjThumb(File imgFile, String projId){
        // Sends the image under "file" and the project id under the text field "proId" in one
        // request with method code 1.
        String url = v1BaseUrl + "/mobile/project-extend/uploadProjectImg";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .param("file", imgFile)
                .param("proId",projId)
                .showLoading(true)
                .isAddCommonParam(true)
                .build();
    }

    public static BusinessRequest deleteProjThumb(String projId){
        // The delete path has no "/mobile" segment and carries the id in the path, where the
        // upload above passes it as a field; method code 3.
        String url = v1BaseUrl + "/project-extend/uploadProjectImg/"+ projId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * Page comes first in the signature but last in the URL: (2, "p5") gives "/process/p5?page=2".
     */
    public static BusinessRequest getScheduleList(int page, String projID){
        String url = v1BaseUrl + "/process/"+projID+"?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    @Deprecated
    public static BusinessRequest getProjScheduleTodoList(int pageNo, String projId){
        String url = v1BaseUrl + "/todoaudits?page="+ pageNo +"&proId="+ projId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取已办任务列表
     */
    public static BusinessRequest getProjScheduleHasTodoList(int pageNo, String projId){
        // Project-filtered form of getMyHandledList's "/hastodo" query, with page before proId.
        String url = v1BaseUrl + "/hastodo?page="+pageNo+"&proId="+projId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    public static BusinessRequest operateProjSchedule(OperateProjScheduleEntity mEntity){
        String url = v1BaseUrl + "/todoaudits";
        BusinessRequest request = null;
        Gson gson = new Gson();
        String strData = gson.toJson(mEntity);
        try {
            JSONObject jsonData = new JSONObject(strData);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Null when the entity could not be reparsed.
        return request;
    }

    public static BusinessRequest changeProjStatue(String projId, int status){
        String url = v1BaseUrl + "/persons/managements/projects/"+projId;
        // The int status is written bare into the JSON text, so 1 gives {"status": 1}; any int
        // forms a valid JSON number, so this parse has valid input.
        String data = "{"+
                "\"status\": "+status+""+
                "}";
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(data);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Method code 3 on the managed project's "/exit" path; quiteMyInvolvementProj differs only in
     * "involvements".
     */
    public static BusinessRequest quiteMyManagmentProj(String projId){
        String url = v1BaseUrl + "/persons/managements/projects/"+projId+"/exit";
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();

    }

    /**
     * Method code 3 with the loading flag on the participated project's "/exit" path.
     */
    public static BusinessRequest quiteMyInvolvementProj(String projId){
        String url = v1BaseUrl + "/persons/involvements/projects/"+projId+"/exit";
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * Deprecated; same exit pattern applied to a group id under "project-groups".
     */
    @Deprecated
    public static BusinessRequest quiteProjGroup(String groupId){
        String url = v1BaseUrl + "/persons/managements/project-groups/"+groupId+"/exit";
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * Uses method code 2 on a "/delete/" path, not code 3 like the other delete requests here, and
     * sets no loading flag.
     */
    public static BusinessRequest deleteProj(String itemId){
        String url = projectBaseUrl + "/delete/"+itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .isAddCommonParam(true)
                .build();
    }

    /*
        关注项目
    */
    public static BusinessRequest followProj(String projId){
        String url = v1BaseUrl + "/persons/attentions/projects";
        // The id is written without quotes, so a numeric id such as 42 gives {"id": 42}, which
        // org.json reads as a number.
        String data = "{"+
                "\"id\": "+projId+""+
                "}";
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(data);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            // On a parse failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 取消关注项目
     */
    public static BusinessRequest cancelFollowProj(String projId){
        // Method code 3 with the id as the last path segment of followProj's path.
        String url = v1BaseUrl + "/persons/attentions/projects/"+projId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    public static BusinessRequest addBookmark(ProjAddBookmarkEntity entity){
        String url = v1BaseUrl + "/persons/bookmarks";
        BusinessRequest request = null;
        try {
            // Serialisation and parsing happen in one expression; if the parse throws, the request
            // stays null.
            JSONObject jsonData = new JSONObject(new Gson().toJson(entity));
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }

    public static BusinessRequest getProjMembers(String proId,int type, int page){
        String url = v1BaseUrl + "/members/"+ proId +"?type="+ type +"&page="+page ;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        发布人员排序
     */
    public static BusinessRequest projSortManager(String dataJson, String itemId){
        // dataJson is passed through unparsed as "json_text" with code 2, so malformed text is not
        // caught here and a request is still returned.
        String url = v1BaseUrl + "/mobile/sort-members/"+itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json", dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /*
        邀请管理员
     */
    public static BusinessRequest inviteManagers(InviteManagerEntity entity, String userId){
        // The userId argument becomes the last path segment ("u7" gives "/invite-members/u7"); the
        // entity carries the rest as the parsed body.
        String url = v1BaseUrl + "/invite-members/"+userId;
        BusinessRequest mRequest = null;
        try {
            JSONObject jsonData = new JSONObject(new Gson().toJson(entity));
            mRequest = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return mRequest;
    }

    /*
        邀请参与人
     */
    public static BusinessRequest inviteActor(InviteManagerEntity entity, String userId){
        // Identical to inviteManagers except for the "/invite-actors/" path; parse failure again
        // yields null.
        String url = v1BaseUrl + "/invite-actors/"+ userId;
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(new Gson().toJson(entity));
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }
    /*
        获取可加为管理员的人员列表(新版)
     */
    public static BusinessRequest getMyFollower4InviteMember( String projId){
        // Method-0 read under the project's "invite-members/attention-users" path, without the
        // loading flag.
        String url = v1BaseUrl + "/mobile/projects/"+projId+"/invite-members/attention-users";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取项目管理员列表(新版)
     */
    public static BusinessRequest getManagerList(String projId){
        // Reads the project's manager list; getActorList below has the same shape with "actors".
        String url = v1BaseUrl + "/mobile/projects/"+projId+"/managers";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取项目参与人列表(新版)
     */
    public static BusinessRequest getActorList(String projId){
        // Same as getManagerList but ends in "/actors".
        String url = v1BaseUrl + "/mobile/projects/"+projId+"/actors";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        其他地方模糊搜索用户(新版)
     */
    public static BusinessRequest searchUser4InviteMember(String projID, String key){
        // The keyword goes in the body as a SearchCountEntity, not in the URL, so it needs no URL
        // encoding.
        String url = v1BaseUrl + "/mobile/projects/"+projID+"/invite-members/search/users";
        SearchCountEntity entity = new SearchCountEntity();
        entity.setKeywords(key);
        // Method code 1 with the entity's Gson JSON as "json_text".
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        添加项目管理员(新版)
     */
    public static BusinessRequest ProjectInviteManager(String itemid, ArrayList<String> ids){
        // One batch entity holds the item id and the list of user ids; Gson writes the list as a
        // JSON array such as ["u1","u2"].
        String url = v1BaseUrl + "/mobile/invite-members/batch";
        ProjectBatchInviteMembers entity = new ProjectBatchInviteMembers();
        entity.setItemId(itemid);
        entity.setUserIds(ids);
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        添加项目参与人(新版)
     */
    public static BusinessRequest ProjectInviteActor(String itemId, ArrayList<String> ids){
        // Same batch body as ProjectInviteManager, sent to "/mobile/invite-actors/batch".
        String url = v1BaseUrl + "/mobile/invite-actors/batch";
        ProjectBatchInviteMembers entity = new ProjectBatchInviteMembers();
        entity.setItemId(itemId);
        entity.setUserIds(ids);
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        重新邀请项目管理员
     */
    public static BusinessRequest reInviteManager(String id, String itemId){
        // Method code 1 with no body; both ids travel in the URL: ("m1","p2") gives
        // "/mobile/reinvite-members/m1?itemId=p2".
        String url = v1BaseUrl+"/mobile/reinvite-members/"+id+"?itemId="+itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        重新邀请项目参与人
     */
    public static BusinessRequest reInviteActor(String id, String itemId){
        // Same shape as reInviteManager under "reinvite-actors".
        String url = v1BaseUrl+"/mobile/reinvite-actors/"+id+"?itemId="+itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除人员团队
     */
    public static BusinessRequest deleteProjManager(String id,String itemId,String type){
        // type is a String here, while getProjMembers takes an int; either way it becomes text in
        // the query: ("m1","p2","1") gives "/members/m1?proId=p2&type=1".
        String url = v1BaseUrl + "/members/"+id+
                "?proId="+itemId+"&type="+type;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取项目额外信息
     */
    public static BusinessRequest getProjExtraInfo(String proId){
        // The trailing empty string adds nothing, so the URL ends with the project id.
        String url = v1BaseUrl + "/button-available/"+proId+"";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修改项目详情介绍可见状态
     */
    public static BusinessRequest changeIntroStatus(String itemId, boolean isShow){
        String url = v1BaseUrl+"/mobile/projects/"+itemId+"/show-intro";
        // A boolean concatenates as true or false, so isShow true gives {"showIntro":true}, a JSON
        // boolean; it is sent raw with code 2 and no loading flag.
        String data = "{"+
                "\"showIntro\":"+isShow+""+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        设置是否可以添加章节
     */
    public static BusinessRequest changeAddSectionStatus(String itemId, int showAdd){
        String url = v1BaseUrl+"/mobile/projects/"+itemId+"/show-add";
        // Here the flag is an int, so showAdd 0 gives {"showAdd":0}.
        String data = "{"+
                "\"showAdd\":"+showAdd+""+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        设置是否可以编辑章节
     */
    public static BusinessRequest changeEditSectionStatus(String itemId, int showRevise){
        String url = v1BaseUrl+"/mobile/projects/"+itemId+"/show-revise";
        // Same int-flag body pattern: showRevise 1 gives {"showRevise":1}.
        String data = "{"+
                "\"showRevise\":"+showRevise+""+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        申请添加人员到专项小组
     */
    public static BusinessRequest applyProjMembers(ProjApplyMembersEntity entity){
        // Uses GsonHelper.getGson instead of a plain Gson. Its settings decide how fields such
        // as nulls or dates are written.
        String url = v1BaseUrl+"/group-members/";
        BusinessRequest mRequest = null;
        try {
            // If the parse throws, mRequest stays null and null is returned.
            JSONObject jsonData = new JSONObject(GsonHelper.getGson().toJson(entity));
            mRequest = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return mRequest;
    }
    /*
        获取关注项目的人员
     */
    public static BusinessRequest getProjFollowed(String itemId, int pageNo){
        // The item id is a path segment and the page a query parameter; no loading flag.
        String url = v1BaseUrl+"/persons/project-attentions/users/"+itemId+"?page="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        搜索管理员
     */
    public static BusinessRequest searchManagers(String key, int pageNo){
        // The nickname key is appended last in the query, as given: ("amy", 2) gives
        // "/invite-members/users?page=2&nickname=amy".
        String url = v1BaseUrl + "/invite-members/users?page="+pageNo+"&nickname="+key;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        修订段落-----保存(新)
     */
    public static BusinessRequest reviseSaveSection(String param){
        // param must already be JSON text; it is sent unparsed as "json_text" with no method code,
        // while editRevise sends to the same path with code 2.
        String url = v1BaseMobileUrl+"/revises";
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json",param)
                .isAddCommonParam(true)
                .build();
    }
    /*
        修订段落-----修改已添加段落
     */
    public static BusinessRequest editRevise(String data){
        // Code 2 with raw JSON text on the same revises path as reviseSaveSection.
        String url = v1BaseMobileUrl+"/revises";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        修订段落----删除修订
     */
    public static BusinessRequest deleteRevise(String proId, String paraCode,String reviseIds,int page){
        // reviseIds is one string placed in the query as given, so joining several ids is the
        // caller's job; method code 3 with the loading flag.
        String url = v1BaseMobileUrl + "/revises"
                +"?proId="+proId+"&paraCode="+paraCode+"&reviseIds="+reviseIds+
                "&page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修订段落-----合并修订意见
     */
    public static BusinessRequest mergeRevise(String paraCode,String id,int page,ArrayList<String> sIds){
        String url = v1BaseMobileUrl+"merge-revises";
        // The entity collects paraCode, id, page and the id list; Gson writes the list as a JSON
        // array.
        MergeReviseEntity mEntity = new MergeReviseEntity();
        mEntity.setParaCode(paraCode);
        mEntity.setId(id);
        mEntity.setPage(page);
        mEntity.setReviseIds(sIds);
        // Serialised with GsonHelper's Gson, then sent as "json_text" with method code 2.
        String json = GsonHelper.getGson().toJson(mEntity);
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json",json)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修订段落-----修订列表
     */
    public static BusinessRequest getReviseList(String proId,String paraCode,int page){
        // ("p1","c2",3) ends the URL with "/paras-revises/temp?proId=p1&paraCode=c2&page=3".
        String url = v1BaseMobileUrl+"/paras-revises/temp?proId="+proId+
                "&paraCode="+paraCode+"&page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修订段落-----提交(新)
     */
    public static BusinessRequest submitAddSection(String param){
        // Raw JSON text sent with the loading flag and no method code.
        String url = v1BaseMobileUrl+"/submit-revises";
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json",param)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修改段落----提交
     */
    public static BusinessRequest submitEditSection(String param){
        // Not under the mobile base: "/paragraph-revises" with code 2; deleteSection uses the same
        // path with code 3.
        String url = v1BaseUrl+"/paragraph-revises";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",param)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修订段落----重置
     */
    public static BusinessRequest resetRevise(String paraCode){
        // Method-0 request with the paragraph code as the final path segment.
        String url = v1BaseMobileUrl+"/reset-revise/"+paraCode;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
    * 获取段内容
    * */
    public static BusinessRequest getParaContent(String mParaCode){
        // The paragraph code is the last segment after "/mobile/paragraphs/" under projectBaseUrl.
        String url = projectBaseUrl +"/mobile/paragraphs/"+ mParaCode;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
    * 成为项目参与人
    * */
    public static BusinessRequest addUserAsActor(String proId){
        // Only the URL and flags are set: no method code and no body.
        String url = v1BaseUrl+"/messages/projects/"+proId+"/add-involvement";
        return new BusinessRequest.Builder()
                .url(url)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取当前用户是否可以修改段落
     */
    public static BusinessRequest isCurUserCanEditSection(String proId){
        // Built from v1BaseUrl plus "/projects/", which gives the same prefix as projectBaseUrl.
        String url = v1BaseUrl + "/projects/" + proId + "/is-revisable";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 添加章节、修订段落 暂存
     */
    public static BusinessRequest addSectionTempSave(String param){
        // Raw JSON text with no method code, the loading flag and common parameters.
        String url = v1BaseUrl+"/temp-paras-revises";
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json",param)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除段落
     */
    public static BusinessRequest deleteSection(String projId, String paraCode, String verId,boolean isHidden){
        // isHidden becomes "1" or "0": ("p1","c2","v3",true) gives
        // "/paragraph-revises?proId=p1&paraCode=c2&maxVerId=v3&isHidden=1".
        String url = v1BaseUrl+"/paragraph-revises?proId="+projId+"&paraCode="+paraCode+
                "&maxVerId="+verId+"&isHidden="+(isHidden ? "1":"0");
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        合并段落+修订实现
     */
    public static BusinessRequest mergeSection(String projId,ArrayList<String> mList,int currentPage){
        String url = v1BaseUrl+"/mobile/projects/"+projId+"/merge-paragraphs";
        // The entity takes the paragraph code list and the current page; the list is written as a
        // JSON array.
        MergeSectionEntity mEntity = new MergeSectionEntity();
        mEntity.setParaCodes(mList);
        mEntity.setPage(currentPage);
        // Serialised with GsonHelper and sent as "json_text" with code 2 to the project's
        // "merge-paragraphs" path.
        String json = GsonHelper.getGson().toJson(mEntity);
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json",json)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取项目下的所有段落
     */
    public static BusinessRequest getSectionList(String projId,int page){
        // Paged method-0 read of the project's paragraphs with the loading flag.
        String url= v1BaseProjectMobileUrl + projId + "/paragraphs?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .showLoading(true)
                .isAddCommonParam(true)
                .build();
    }
    /*
        判断成果是否被收藏
     */
    public static BusinessRequest releaseVerIsFav(String verId){
        // The path uses the singular "/person/" and passes the version id in the "id" query
        // parameter.
        String url = v1BaseUrl + "/person/isfavorited?id="+verId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        收藏/取消收藏成果
     */
    public static BusinessRequest favAndUnFav(String verId){
        // Quotes are added around verId by concatenation, so "7" gives {"proVersionId":"7"}, a
        // JSON string.
        String data = "{\"proVersionId\":\""+verId+"\"}";
        String url = v1BaseUrl + "/persons/favorites/project-versions";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 添加收藏项目
     */
    public static BusinessRequest addFavProject(String proID){
        String url = v2BaseMobileUrl + "persons/favorites/projects";
        // proID is inserted unquoted, so "5" gives {"proId": 5}; it is sent raw with code 2. The
        // path has no leading slash because v2BaseMobileUrl ends in one.
        String data = "{"+
                "\"proId\": "+proID+""+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /*
    * 检查是否生成新版本
     */
    public static BusinessRequest checkGenerateNewVersion(String proId){
        // Method-0 check with the loading flag under the project's "version-check" path.
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/version-check";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        取消生成新版本
     */
    public static BusinessRequest cancelGenerateNewVersion(String proId){
        // Method code 0 like the check above, but without the loading flag.
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/version-cancel";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        点击提交生成新的版本
     */
    public static BusinessRequest submitGenerateNewVersion(String proId){
        // Method code 1 with no body; the project id in the path is the only input.
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/versions-generate";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /**
     * 保存生成新版本排序
     */
    public static BusinessRequest sortForGenerateNewVersion(String areaId, String proId, ArrayList<String> paras){
        // areaId follows proId in the path; the paragraph id list is wrapped in an entity and
        // written as a JSON array.
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/order-areas/"+areaId;
        SortForGenerateNewVersionEntity entity = new SortForGenerateNewVersionEntity();
        entity.setParaIds(paras);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取排序的分区域
     */
    public static BusinessRequest getSortArea(String proId){
        // Method-0 read of the project's order areas.
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/order-areas";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取某个区域的详情
     */
    public static BusinessRequest getSortAreaDetail(String proId,String areaId){
        // ("p","a") gives a path ending in "/mobile/projects/p/paragraphs/a/order-list".
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/paragraphs/"+areaId+"/order-list";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        在订阅的列表中获取全部段落
     */
    public static BusinessRequest getAllParagraphs(String proId,int page){
        // Paged read of "/directory/paragraphs" under the project, without the loading flag.
        String url = v1BaseProjectMobileUrl+proId+"/directory/paragraphs?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取目录的订阅
     */
    public static BusinessRequest getDirectory(String proId){
        // Same URL that setDirectory writes to, read here with code 0.
        String url = v1BaseProjectMobileUrl+proId+"/directorys";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        设置目录订阅
     */
    public static BusinessRequest setDirectory(String proId, SetDirectoryEntity entity){
        // The entity is reparsed into a JSONObject and sent with no method code; a parse failure
        // returns null.
        String url = v1BaseProjectMobileUrl+proId+"/directorys";
        BusinessRequest mRequest = null;
        try {
            JSONObject jsonData = new JSONObject(new Gson().toJson(entity));
            mRequest = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return mRequest;
    }
    /*
        设置是否显示目录
     */
    public static BusinessRequest setIsShowDirectory(String proId, int show){
        // Int flag in raw JSON: show 1 gives {"showDirectory":1}, sent with code 2.
        String url = v1BaseProjectMobileUrl+proId+"/show-directory";
        String data = "{"+
                "\"showDirectory\":"+show+""+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        预览订阅
     */
    public static BusinessRequest previewDirectory(String proId, SetDirectoryEntity entity){
        // Same entity and parsing as setDirectory, sent to the "/preview" subpath without the
        // loading flag.
        String url = v1BaseProjectMobileUrl+proId+"/directorys/preview";
        BusinessRequest mRequest = null;
        try {
            JSONObject jsonData = new JSONObject(new Gson().toJson(entity));
            mRequest = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return mRequest;
    }
    /*
        点击发布新文章
     */
    public static BusinessRequest CreateArticle(CreateArticleEntity entity){
        // Plain Gson body as "json_text" with no method code and no loading flag.
        String url = v1BaseUrl+"/articles";
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json",new Gson().toJson(entity))
                .isAddCommonParam(true)
                .build();
    }
    /*
        暂存文章
     */
    public static BusinessRequest tempSaveArticle(CreateArticleEntity entity){
        // The temporary save uses the same path as CreateArticle but with method 2 and GsonHelper,
        // so the two may serialise the same entity differently.
        String url = v1BaseUrl+"/articles";
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json",GsonHelper.getGson().toJson(entity))
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我发布的文章列表
     */
    public static BusinessRequest getMyArticleList(int page){
        // Paged method-0 read of the user's own article list.
        String url = v1BaseUrl+"/myArticles?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取文章额外信息
     */
    public static BusinessRequest getArticleExtraInfo(String articleId){
        // Method-0 read of "extend-details" for one article.
        String url = v1BaseUrl+"/articles/"+articleId+"/extend-details";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        改变文章的评论状态，可以评论和不可以评论
     */
    public static BusinessRequest changeArticleCommentStatus(String articleId, int isComment){
        // The flag goes in the query with code 2 and no body: ("a1", 0) gives
        // "/articles/comment/a1?isComment=0".
        String url = v1BaseUrl+"/articles/comment/"+articleId+"?isComment="+isComment;
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        添加文章收藏
     */
    public static BusinessRequest addFavForArticle(String articleId){
        String url = v1BaseUrl+"/persons/favorite-articles";
        // The id is quoted by concatenation, so "a1" gives {"id":"a1"}; sent as "json_text" with
        // code 1.
        String data = "{\"id\":\""+articleId+"\"}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        作废文章
     */
    public static BusinessRequest pauseArticle(String articleId){
        // Method code 2 with no body; the article id is the last path segment.
        String url = v1BaseUrl+"/articles/cancle/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        关注文章
     */
    public static BusinessRequest followArticle(String articleId){
        String url = v2BaseMobileUrl+"/persons/attentions/articles";
        // Unquoted id like followProj, but here the text is sent raw as "json_text" with code 2,
        // so no parse happens.
        String data = "{"+
                "\"id\": "+articleId+""+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除文章
     */
    public static BusinessRequest deleteArticle(String articleId){
        // Method code 3 with the article id in the path.
        String url = v1BaseUrl+"/articles/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        个人中心----文章置顶
     */
    public static BusinessRequest setArticleTop(String articleID){
        // setArticleTop and cancelArticleTop share this URL; code 2 sets, code 3 cancels, and only
        // the cancel sets the loading flag.
        String url = v2BaseMobileUrl+"/persons/articles/"+articleID+"/top";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .isAddCommonParam(true)
                .build();
    }
    /*
        个人中心----取消文章置顶
     */
    public static BusinessRequest cancelArticleTop(String articleID){
        // Same URL as setArticleTop, with method code 3.
        String url = v2BaseMobileUrl+"/persons/articles/"+articleID+"/top";
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取我的文章详情
     */
    public static BusinessRequest getMyArticleDetail(String articleId){
        // Reads "/myArticles/detail/"; getArticleDetail below reads "/articles/detail/" for other
        // users' articles.
        String url = v1BaseUrl+"/myArticles/detail/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取其他人的文章详情
     */
    public static BusinessRequest getArticleDetail(String articleId){
        // Method-0 read with the loading flag.
        String url = v1BaseUrl+"/articles/detail/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        验证文章内容
     */
    public static BusinessRequest validateArticle(String content, String title){
        String url = v1BaseUrl+"/articles/validate";
        // Content and title go into a ValidateArticleEntity, which Gson serialises.
        ValidateArticleEntity entity = new ValidateArticleEntity();
        entity.setContent(content);
        entity.setTitle(title);
        String json = new Gson().toJson(entity);
        BusinessRequest request = null;
        try {
            // The JSON is reparsed into a JSONObject and sent with no method code; a parse failure
            // leaves the request null.
            JSONObject data = new JSONObject(json);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .param(data)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }
    /*
        获取文章评论列表
     */
    public static BusinessRequest getArticleComments(String articleId,int page){
        // The article id is a path segment and the page a query parameter.
        String url = v1BaseUrl+"/articles/"+articleId+"/comments?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        回复文章
     */
    public static BusinessRequest replyArticleComment(ReplyCommentInfoEntity entity){
        String url = v1BaseUrl+"/articles/comments-reply";
        // The reply entity is serialised with a plain Gson and sent as "json_text" with code 1.
        String dataJson = new Gson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        对文章进行评论
     */
    public static BusinessRequest addArticleComment(AddCommentsEntity entity){
        String url = v1BaseUrl+"/articles/comments";
        // Same shape as replyArticleComment, but sent to "/articles/comments".
        String dataJson = new Gson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除文章评论
     */
    public static BusinessRequest deleteArticleComment(String commentId,String articleId,String userId){
        // The article id is sent in the "proId" query parameter, the same name deleteComment uses
        // for project comments: ("c1","a2","u3") gives "/articles/comments/c1?proId=a2&userId=u3".
        String url = v1BaseUrl+"/articles/comments/"+commentId+"?proId="+articleId+
                "&userId="+userId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取别的用户发布的文章列表
     */
    public static BusinessRequest getOtherArticleList(String userId,int page){
        // Paged read of another user's articles under the v2 base.
        String url = v2BaseMobileUrl+"/persons/"+userId+"/articles?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取文章分享的信息
     */
    public static BusinessRequest getArticleShareInfo(String articleId){
        // Unlike getProjectShareInfo, this share request adds common parameters.
        String url = v1BaseUrl+"/share-messages/articles/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        改变文章类型
     */
    public static BusinessRequest changeArticleType(String articleId, String firstId, String secondId){
        String url = v1BaseUrl+"/articles/categorys";
        // All three ids are quoted by concatenation: ("a","f","s") gives
        // {"id":"a","firstClassId":"f","secondClassId":"s"} followed by one space; sent raw with
        // code 2.
        String json = "{\"id\":\""+articleId+"\",\"firstClassId\":\""+
                firstId+"\",\"secondClassId\":\""+secondId+"\"} ";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",json)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        新增文章上传图片
     */
    public static BusinessRequest uploadArticleThumb(File pic,String articleId){
        // Sends the picture under "file" and the article id under the text field "id", with method
        // code 1.
        String url = v1BaseUrl+"/articles/uploadArticleImg";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .param("file",pic)
                .param("id",articleId)
                .showLoading(true)
                .isAddCommonParam(true)
                .build();
    }
    /*
        删除文章上传图片
     */
    public static BusinessRequest deleteArticleThumb(String articleId){
        // Method code 3 with the article id appended to the upload path.
        String url = v1BaseUrl+"/articles/uploadArticleImg/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取文章封面
     */
    public static BusinessRequest getArticleThumb(String articleId){
        // Method-0 read of "/articles/articleImg/" plus the id.
        String url = v1BaseUrl+"/articles/articleImg/"+articleId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取我的私信
     */
    public static BusinessRequest getMyMessageList(int type, int page){
        // The type argument is sent as the "status" query parameter: (1, 2) gives
        // "/persons/messages?status=1&page=2".
        String url = v1BaseUrl+"/persons/messages?status="+type+"&page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我的私信详情
     */
    public static BusinessRequest getMyMsgDetail(String msgId){
        // Method-0 read of one message under "/persons/messages/".
        String url = v1BaseUrl+"/persons/messages/"+msgId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我的待办任务
     */
    public static BusinessRequest getMyTodoList(int page){
        String url = v1BaseUrl+"/todoaudits?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 消息中心(新)
     */
    public static BusinessRequest getMsgList(){
        // Method-0 read of "/messages"; sendMsg uses the same path without a method code.
        String url = v1BaseUrl+"/messages";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 用户对某一个人的聊天信息
     * @param receiveUserId         接收人的Id
     */
    public static BusinessRequest getMsgDetail(String receiveUserId){
        // The path ends in "/detail/" before the query, so "u1" gives
        // "/messages/detail/?receiveUserId=u1".
        String url = v1BaseUrl + "/messages/detail/?receiveUserId=" + receiveUserId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    public static BusinessRequest getSystemMsgList(int page){
        // Paged read of system messages without the loading flag.
        String url = v1BaseUrl+"/messages/system?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    public static BusinessRequest deleteSingleMsg(String id){
        // Method code 3 with the message id in the path.
        String url = v1BaseUrl+"/messages/"+id;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    public static BusinessRequest deleteAllMsg(String userId){
        // The user id is the last path segment after "/messages/all/".
        String url = v1BaseUrl+"/messages/all/"+userId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        发送消息
     */
    public static BusinessRequest sendMsg(SendMessageEntity entity){
        // The body is from GsonHelper, and the default method is used.
        String url = v1BaseUrl+"/messages";
        // Sent as "json_text" with no loading flag.
        String json = GsonHelper.getGson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json",json)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取历史消息
     */
    public static BusinessRequest getHistoryMsg(String systemMsgId,long createTime,String receiveUserId){
        // The long timestamp is appended as decimal text: ("s1", 1000, "u2") gives
        // "/messages/his?id=s1&msgTime=1000&receiveUserId=u2".
        String url = v1BaseUrl+"/messages/his?id="+systemMsgId+"&msgTime="+createTime
                +"&receiveUserId="+receiveUserId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取最新消息
     */
    public static BusinessRequest getNewMsg(String systemMsgId,long maxCreateTime,String receiveUserId){
        // Same query as getHistoryMsg, under "/messages/new".
        String url = v1BaseUrl+"/messages/new?id="+systemMsgId+"&msgTime="+maxCreateTime+
                "&receiveUserId="+receiveUserId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        获取我暂存的项目
     */
    public static BusinessRequest getMyTempSaveProj(int page){
        // The path has a slash before the query: page 1 gives
        // "/persons/temporarys/projects/?page=1".
        String url = v1BaseUrl+"/persons/temporarys/projects/?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我暂存的段落
     */
    public static BusinessRequest getMyTempSection(int page){
        // Paged read of the user's temporary revises.
        String url = v1BaseUrl+"/persons/temporarys/project-revises?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我暂存的文章
     */
    public static BusinessRequest getMyTempSaveArticle(int page){
        // Paged read under "/persons/temporarys/acticles".
        String url = v1BaseUrl+"/persons/temporarys/acticles?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取关注的项目
     */
    public static BusinessRequest getFollowedProj(String userId, int page){
        // The user id is in the path and the page in the query, under the v2 base.
        String url = v2BaseMobileUrl+"/persons/"+userId+"/attentions/projects?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取关注的文章
     */
    public static BusinessRequest getFollowedArticle(String userId, int page){
        // Same shape as getFollowedProj with "articles".
        String url = v2BaseMobileUrl+"/persons/"+userId+"/attentions/articles?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取相关项目列表
     */
    public static BusinessRequest getRelatedProjList(String itemId){
        // Method-0 read of "/project-relates/" plus the item id.
        String url = v1BaseUrl+"/project-relates/"+itemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        取消关联项目
     */
    public static BusinessRequest cancelRelatedProj(String sourceItemId,String relatedProjId){
        // The related id goes in the path and the source id in the query: ("s","r") gives
        // "/project-relates/r?proId=s".
        String url = v1BaseUrl+"/project-relates/"+relatedProjId+"?proId="+sourceItemId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    public static BusinessRequest relateProj(String sourceItemId,String itemId){
        String url = v1BaseUrl+"/project-relates";
        // Both ids are quoted by concatenation: ("s","r") gives
        // {"projectId":"s","relProjectId":"r"}, sent with code 1.
        String data = "{\"projectId\":\""+sourceItemId+"\",\"relProjectId\":\""+itemId+"\"}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取未关联的项目列表
     */
    public static BusinessRequest getUnRelatedProjList(String itemId, String keyWords){
        // Uri.encode percent-encodes the keywords, so "a b" is sent as "projectName=a%20b" and an
        // "&" stays inside the value.
        String url = v1BaseUrl+"/project-unrelates/"+itemId+"?projectName="+Uri.encode(keyWords);
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我待审核的项目
     */
    public static BusinessRequest getMyAuditProj(int page){
        // Paged read of the user's draft projects.
        String url = v1BaseUrl+"/persons/drafts/projects?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取关注我的人
     */
    public static BusinessRequest getFollowedMeUsers(String urserId, int page){
        // The user id is in the path and the page in the query, under the v2 base.
        String url = v2BaseMobileUrl+"/persons/"+urserId+"/followers?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取关注的用户
     */
    public static BusinessRequest getFollowers(String userId,int page){
        // Same shape as getFollowedMeUsers, ending in "attentions/users".
        String url = v2BaseMobileUrl+"/persons/"+userId+"/attentions/users?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        关注某个用户
     */
    public static BusinessRequest addFollowToUser(String userId){
        String url = v1BaseUrl+"/persons/attentions/users";
        // The user id is written unquoted, as in followProj, before being parsed into a
        // JSONObject.
        String data = "{"+
                "\"id\": "+userId+""+
                "}";
        BusinessRequest request = null;
        try {
            JSONObject jsonData = new JSONObject(data);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            // Printed only; the method then returns null.
            e.printStackTrace();
        }
        return request;
    }
    /*
        取消关注
     */
    public static BusinessRequest cancelFollowToUser(String userId){
        // Method code 3 with the user id appended to the attention path.
        String url = v1BaseUrl+"/persons/attentions/users/"+userId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取我所有的书签
     */
    public static BusinessRequest getMyBookMark(int page){
        // Paged read of the user's bookmarks.
        String url = v1BaseUrl+"/persons/bookmarks?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        删除某一个书签
     */
    public static BusinessRequest deleteBookMark(String bookMarkId){
        // Method code 3 with the bookmark id in the path.
        String url = v1BaseUrl+"/persons/bookmarks/"+bookMarkId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取我收藏的文章列表
     */
    public static BusinessRequest getMyFavoriteArticle(int page){
        // Paged read under the v2 base.
        String url = v2BaseMobileUrl+"/persons/favorite-articles?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我收藏的项目
     */
    public static BusinessRequest getMyFavoriteProject(int page){
        // Same path that addFavProject writes to with code 2, read here with code 0 and a page.
        String url = v2BaseMobileUrl+"/persons/favorites/projects?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取我的已办任务
     */
    public static BusinessRequest getMyHandledList(int page){
        // Same "/hastodo" path as getProjScheduleHasTodoList, with no project filter.
        String url = v1BaseUrl+"/hastodo?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取用户信息
     */
    public static BusinessRequest getUserInfo(String userId){
        // getUserInfo and getNewUserInfo build the same path; this one uses the v1 base, the next
        // the v2 base.
        String url = v1BaseUrl+"/persons/"+userId+"/user-center";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取用户信息--V2
     */
    public static BusinessRequest getNewUserInfo(String userId){
        // The v2 counterpart of getUserInfo.
        String url = v2BaseMobileUrl+"/persons/"+userId+"/user-center";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 获取简单的用户信息
     */
    public static BusinessRequest getSimpleUserInfo(){
        // Method-0 read of "/users/simple" with no arguments.
        String url = v1BaseUrl + "/users/simple";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 获取本人的用户信息
     */
    public static BusinessRequest getMyInfo(){
        // Method-0 read of "/persons/mine" under the v2 base.
        String url = v2BaseMobileUrl + "/persons/mine";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        发送私信(已废弃)
     */
    @Deprecated
    public static BusinessRequest sendLetter(SendMessageEntity entity){
        // Deprecated; serialised with GsonHelper and sent as "json_text" with the loading flag to
        // "/persons/messages".
        String url = v1BaseUrl+"/persons/messages";
        String dataJson = GsonHelper.getGson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取我未读消息数量
     */
    public static BusinessRequest getUnreadCount(){
        // Method-0 read of the unread count, without the loading flag.
        String url = v1BaseUrl+"/persons/unreads";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        获取个人基本信息
     */
    public static BusinessRequest getBaseUserInfo(){
        // editUserInfo sends code 2 to this same path.
        String url = v1BaseUrl+"/persons/information/basic";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        判断是否是第一管理员
     */
    public static BusinessRequest getIsFirstManager(String proId){
        // The project id is placed directly after projectBaseUrl's slash, before
        // "/is-firstmanager".
        String url = projectBaseUrl +proId+ "/is-firstmanager";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取别人主页---管理的项目
     */
    public static BusinessRequest getOthersProjListAsManager(String userId,int page){
        // Paged read of another user's managed projects under the v2 base.
        String url = v2BaseMobileUrl + "/persons/" +userId+ "/managements/projects?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取别人主页----参与的项目
     */
    public static BusinessRequest getOthersProjListAsActor(String userId,int page){
        // Same shape as getOthersProjListAsManager with "involvements".
        String url = v2BaseMobileUrl + "/persons/"+userId+"/involvements/projects?page="+page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        个人中心 项目取消置顶
     */
    public static BusinessRequest cancelTop(String proId){
        // Same URL as setTop; code 3 cancels, with the loading flag.
        String url = v2BaseMobileUrl +"/persons/projects/"+proId+"/top";
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        个人中心 项目置顶
     */
    public static BusinessRequest setTop(String proId){
        // Method code 2 without the loading flag.
        String url = v2BaseMobileUrl +"/persons/projects/"+proId+"/top";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .isAddCommonParam(true)
                .build();
    }
    /*
        编辑个人信息
     */
    public static BusinessRequest editUserInfo(String newDataJson){
        String url = v1BaseUrl+"/persons/information/basic";
        BusinessRequest request = null;
        try {
            // newDataJson must be the text of a JSON object; if it does not parse, null is
            // returned.
            JSONObject jsonData = new JSONObject(newDataJson);
            request = new BusinessRequest.Builder()
                    .url(url)
                    .method(2)
                    .param(jsonData)
                    .isAddCommonParam(true)
                    .showLoading(true)
                    .build();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return request;
    }
    /*
        获取用户的消息推送设置信息
     */
    public static BusinessRequest getUserConfigInfo(){
        // getUserConfigInfo and changeUserConfig share this path; this one reads with code 0.
        String url = v1BaseUrl+"/mobile/persons/settings";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        更改设置信息
     */
    public static BusinessRequest changeUserConfig(String dataJson){
        // Sends dataJson raw with code 2, so malformed text is not caught here.
        String url = v1BaseUrl+"/mobile/persons/settings";
        return new BusinessRequest.Builder()
                .url(url)
                .contentType("json_text")
                .method(2)
                .param("json",dataJson)
                .isAddCommonParam(true)
                .build();
    }
    /*
        绑定邮箱
     */
    public static BusinessRequest bindEmail(String email, String captcha){
        // Both values are quoted by concatenation: ("e","c") gives {"email":"e","captcha":"c"},
        // sent with code 2.
        String json = "{\"email\":\""+email+"\""+","+"\"captcha\":\""+captcha+"\"}";
        String url = v1BaseUrl+"/persons/information/email";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",json)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        修改头像
     */
    public static BusinessRequest updateHeaderImg(File img){
        // Sends the image as the part "avatarFile" with method code 1.
        String url = v1BaseUrl+"/images/avatars";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .param("avatarFile",img)
                .isAddCommonParam(true)
                .build();
    }
    /*
        修改头像接口
     */
    public static BusinessRequest updateAvatar(String imgUrl){
        // The image URL is quoted by concatenation: "u" gives {"avatar":"u"}, sent raw with code
        // 2.
        String url = v1BaseUrl+"/persons/information/avatars";
        String data = "{\"avatar\":\""+imgUrl+"\""
                +"}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(2)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .build();
    }
    /*
        删除我暂存的项目
     */
    public static BusinessRequest deleteMyTempProj(String projId){
        // Method code 3 on "/projects/" plus the id under v1BaseUrl.
        String url = v1BaseUrl+"/projects/"+projId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除我暂存的段落
     */
    public static BusinessRequest deleteMyAdd(String revisesId){
        // Method code 3 with the revise id in the path.
        String url = v1BaseUrl+"/persons/temporarys/project-revises/"+revisesId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除我收藏的成果
     */
    public static BusinessRequest deleteMyFavProj(String projeId){
        // The path is favAndUnFav's path with the id appended, deleted with code 3.
        String url = v1BaseUrl+"/persons/favorites/project-versions/"+projeId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除私信
     */
    public static BusinessRequest deleteMessage(String msgId){
        // Method code 3 under "/persons/messages/", the path sendLetter writes to.
        String url = v1BaseUrl + "/persons/messages/"+msgId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 獲取關注個數
     */
    public static BusinessRequest getAttentionCount(){
        // Counts under the v2 base; the path has no leading slash because the base ends in one.
        String url = v2BaseMobileUrl + "persons/attentions/counts";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取收藏个数
     */
    public static BusinessRequest getFavoritesCount(){
        // Same shape as getAttentionCount with "favorites".
        String url = v2BaseMobileUrl + "persons/favorites/counts";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 获取暂存个数
     */
    public static BusinessRequest getTempSaveCount(){
        // Same shape as getAttentionCount with "temporary".
        String url = v2BaseMobileUrl + "persons/temporary/counts";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        获取首页项目列表老版本
     */
    @Deprecated
    public static BusinessRequest getHotProjList(int pageNo){
        // Deprecated; the page goes in a query parameter named "pageNo", not "page".
        String url = v1BaseUrl+"/home-pages/projects?pageNo="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
        获取首页最新数据
     */
    public static BusinessRequest getHomeData(String tagId, int pageNo){
        // The tag id is a path segment: ("t1", 2) gives "/home-pages/tags/t1/projects?pageNo=2".
        String url = v1BaseUrl+"/home-pages/tags/"+tagId+"/projects?pageNo="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /*
    获取banner
     */
    public static BusinessRequest getHomeBanners(){
        // Method-0 read of the mobile home banners.
        String url = v1BaseUrl+"/mobile/home-pages/banners";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        搜索项目(旧版本)
     */
    @Deprecated
    public static BusinessRequest searchProj(String keyWords, int pageNo){
        // Deprecated; the keywords go into the query as given, while getSearchResult and the home
        // searches put them in the body.
        String url = v1BaseUrl+"/search/projects?keywords="+keyWords+
                "&pageNo="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 搜索用户(旧版本)
     */
    @Deprecated
    public static BusinessRequest searchUser(String keyWords, int pageNo){
        // Deprecated; same unencoded query form as searchProj under "/search/users".
        String url = v1BaseUrl+"/search/users?keywords="+keyWords+
                    "&pageNo="+pageNo;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();
    }
    /*
        获取搜索结果
     */
    public static BusinessRequest getSearchResult(String key){
        // The keyword goes in a SearchCountEntity body sent with code 1, so the URL carries no
        // user text.
        String url = v1BaseUrl+"/mobile/search/counts";
        SearchCountEntity entity = new SearchCountEntity();
        entity.setKeywords(key);
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }

    /**
     * 首页搜索用户
     */
    public static BusinessRequest homeSearchUser(String key,int page){
        // The page is in the URL as "pageNo" and the keyword in the body; homeSearchProject and
        // homeSearchArticle differ only in the last path segment.
        String url = v1BaseUrl+"/mobile/search/users?pageNo="+page;
        SearchCountEntity entity = new SearchCountEntity();
        entity.setKeywords(key);
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }

    /**
     * 首页搜索项目
     */
    public static BusinessRequest homeSearchProject(String key,int page){
        // Same as homeSearchUser but under "/mobile/search/projects".
        String url = v1BaseUrl+"/mobile/search/projects?pageNo="+page;
        SearchCountEntity entity = new SearchCountEntity();
        entity.setKeywords(key);
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }
    /*
        首页搜索文章
     */
    public static BusinessRequest homeSearchArticle(String key,int page){
        // Same as homeSearchUser but under "/mobile/search/articles".
        String url = v1BaseUrl+"/mobile/search/articles?pageNo="+page;
        SearchCountEntity entity = new SearchCountEntity();
        entity.setKeywords(key);
        BusinessRequest request = new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",
                        new Gson().toJson(entity))
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
        return request;
    }

    public static BusinessRequest getCommentsList(String itemId, int page){
        String url = projectBaseUrl + itemId + "/comments?page="+ page;
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();

    }

    /*
        获取评论页信息
     */
    public static BusinessRequest getCommentsExtendsInfo(String proId){
        // Method-0 read of the project's "extend-details".
        String url = v1BaseUrl+"/mobile/projects/"+proId+"/extend-details";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .isAddCommonParam(true)
                .build();

    }
    /**
     * 项目点赞
     */
    public static BusinessRequest projLike(String itemId){

        // Method code 1 with no body and no loading flag.
        String url = projectBaseUrl + itemId + "/like";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .isAddCommonParam(true)
                .build();
    }

    /*
    添加评论
     */
    public static BusinessRequest addComments(AddCommentsEntity entity){
        // The entity is serialised with a plain Gson and sent as "json_text" with code 1.
        String url = projectBaseUrl+"/comments";
        String dataJson = new Gson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        回复评论
     */
    public static BusinessRequest replyComments(ReplyCommentInfoEntity entity){
        String url = projectBaseUrl+"comments-reply";
        String dataJson = new Gson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }
    /*
        删除评论
     */
    public static BusinessRequest deleteComment(String commentId,String proId,String userId){
        // Method code 3 with the comment id in the path and the project and user ids in the query.
        String url = projectBaseUrl+"/comments/"+commentId+"?proId="+proId+
                "&userId="+userId;
        return new BusinessRequest.Builder()
                .url(url)
                .method(3)
                .isAddCommonParam(true)
                .build();
    }

    /**
     * 通用接口
     * 获取短信验证码
     * @param url 拼接在 v1 基础地址之后的路径
     */
    public static BusinessRequest getSmsCode(String url, GetSmsCodeEntity getSmsCodeEntity){
        String requestUrl = v1BaseUrl + url;
        String dataJson = new Gson().toJson(getSmsCodeEntity);
        return new BusinessRequest.Builder()
                .url(requestUrl)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /*
        检查更新
     */
    public static BusinessRequest checkNewVersion(CheckUpdateEntity entity){
        // The entity is serialised and sent as "json_text" with code 1.
        String url = v1BaseUrl + "/app-versions/check";
        String dataJson = new Gson().toJson(entity);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 投诉
     */
    public static BusinessRequest feedback(FeedbackEntity feedbackEntity){
        // Same body handling as checkNewVersion, sent to "/complaints".
        String url = v1BaseUrl + "/complaints";
        String dataJson = new Gson().toJson(feedbackEntity);
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",dataJson)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 意见反馈
     */
    public static BusinessRequest postSuggest(String suggestContent){
        String url = v1BaseUrl + "/feedbacks";
        // JSONObject.quote escapes the content, so a line break or quote in the text stays valid
        // JSON; sent raw with code 1.
        String data = "{"+
                "\"content\":"+JSONObject.quote(suggestContent)+
                "}";
        return new BusinessRequest.Builder()
                .url(url)
                .method(1)
                .contentType("json_text")
                .param("json",data)
                .isAddCommonParam(true)
                .showLoading(true)
                .build();
    }

    /**
     * 第三方登录
     */
    public static BusinessRequest otherLogin(String id, String token, String type) {
        // The three arguments go into the query as given; no common parameters or loading flag are
        // added.
        String url = v1BaseUrl + "/auth/third-party-login?uniqueId="+id+"&accessToken="+token+"&accountType="
                +type+"&appId=YOUR_APP_ID";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .build();
    }

    public static BusinessRequest getBanner(){
        // Method-0 read with no common parameters.
        String url = v1BaseUrl + "/activities/banners";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .build();
    }

    public static BusinessRequest getTitles(){
        // Reads the "/home-pages/tags" path that getHomeData extends with a tag id; no common
        // parameters.
        String url = v1BaseUrl + "/home-pages/tags";
        return new BusinessRequest.Builder()
                .url(url)
                .method(0)
                .build();
    }

}
