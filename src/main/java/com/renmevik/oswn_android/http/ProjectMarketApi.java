/*
 * Builds OswnRequest objects for the market-sales, project-notice, attachment and nickname
 * endpoints, without sending them or keeping any per-request state. Each public method joins one
 * of three base prefixes to a relative path and its query values, then hands the result to one of
 * four private helpers. The helpers set the method code (0 GET, 1 POST, 2 PUT, 3 DELETE); the POST
 * and PUT helpers also attach JSON text as the json parameter. Request beans are serialized either
 * with GsonHelper's shared Gson or with a fresh Gson, and a few small bodies are assembled
 * directly as a JsonObject or as a string. The calls are independent and can be made in any order.
 */
package com.renmevik.oswn_android.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renmevik.oswn_android.bean.request.CreateGroupNoticeBean;
import com.renmevik.oswn_android.bean.request.GroupNoticeDisposeRequestBean;
import com.renmevik.oswn_android.bean.request.group.ProjectBatchInviteShell;
import com.renmevik.oswn_android.bean.request.group.SellMarketBean;
import com.renmevik.oswn_android.bean.request.group.SellOrderRequestBean;
import com.renmevik.oswn_android.bean.request.group.ShellAddPersonBean;
import com.renmevik.oswn_android.bean.response.group.GroupFileUpLoadBean;
import com.renmevik.oswn_android.bean.response.group.SellSettingInfoBean;
import json.GsonHelper;

public class ProjectMarketApi {

  /**
   * Every request URL is one of these three prefixes plus a relative path. The mobile v1 base
   * serves most calls, the v2 base is used only by postProjectNoticeV2, and the api v1 base is
   * used by uploadAttachment and the two share-message lookups.
   */
  private static String mobileV1BaseUrl = "msvr://api/v1/mobile/";
  private static String mobileV2BaseUrl = "msvr://api/v2/mobile/";
  private static String apiV1BaseUrl = "msvr://api/v1/";

  /**
   * 获取个人销售中心订单列表
   *
   * @return OswnRequest
   */
  public static OswnRequest getPersonSalesOrderList(SellOrderRequestBean shell, int page) {
    // The filter bean goes in the POST body while the page number goes in the query string, so
    // paging needs no change to the bean.
    String url = mobileV1BaseUrl + "person/market-sales/orders/list?page=" + page;
    return postJson(url, GsonHelper.getGson().toJson(shell));
  }

  // method 1 = POST
  private static OswnRequest postJson(String url, String json) {
    // The serialized JSON is handed to the builder as the json parameter with content type
    // json_text. All four helpers in this class set authHeaders(true).
    return new OswnRequest.Builder().url(url)
        .method(1)
        .contentType("json_text")
        .param("json", json)
        .authHeaders(true)
        .build();
  }

  /**
   * 获取招募售卖订单列表
   *
   * @return OswnRequest
   */
  public static OswnRequest getSalesOrderList(SellOrderRequestBean shell, int page) {
    // Differs from getPersonSalesOrderList only in its path; both take the same filter bean and a
    // page number.
    String url = mobileV1BaseUrl + "market-sales/orders?page=" + page;
    return postJson(url, GsonHelper.getGson().toJson(shell));
  }


  /**
   * 上传成功的文件信息
   * @return OswnRequest
   */
  public static OswnRequest uploadAttachment(GroupFileUpLoadBean shell){
    // Only the fields of GroupFileUpLoadBean are sent, as JSON, and the api v1 base is used here
    // rather than the mobile one.
    String url = apiV1BaseUrl + "projects/attachments";
    return postJson(url, GsonHelper.getGson().toJson(shell));
  }


  /**
   * 发送邮件
   * @return OswnRequest
   */
  public static OswnRequest sendNoticeMail(
          String id, String mailAdress
  ) {
    // The body is built directly as a Gson JsonObject with exactly two string properties. The key
    // must stay spelled mailAdress, because that spelling is the JSON field name that is sent.
    String url = mobileV1BaseUrl + "projects/project-notifies/send-mail";
    JsonObject item = new JsonObject();
    item.addProperty("id", id);
    item.addProperty("mailAdress", mailAdress);
    return postJson(url, item.toString());
  }



  /**
   * 更新录取信息
   * @return OswnRequest
   */
  public static OswnRequest updateNoticeEntryInfo(GroupNoticeDisposeRequestBean shell) {
    // The notify id taken from the bean becomes the last path segment, and the whole bean is then
    // serialized as the PUT body.
    String url = mobileV1BaseUrl + "projects/project-notifies/entry-info/"+shell.getNotifyId();
    return putJson(url, new Gson().toJson(shell));
  }

  /**
   * 更新项目中昵称
   * @return OswnRequest
   */
  public static OswnRequest updateProjectNickname(
          String id, String proNickname
  ) {
    // The URL carries no id, so the target is identified only by the id property in the body.
    String url = mobileV1BaseUrl + "projects/project-nickname";
    JsonObject item = new JsonObject();
    item.addProperty("id",id);
    item.addProperty("proNickname",proNickname);
    return putJson(url, item.toString());
  }

  /**
   * 审核贩卖信息
   * @return OswnRequest
   */
  public static OswnRequest auditMarketSale(SellMarketBean shell){
    String url = mobileV1BaseUrl + "market-sales/audit";
    return putJson(url, GsonHelper.getGson().toJson(shell));
  }



  /**
   * 创建项目通知
   * @return OswnRequest
   */
  public static OswnRequest createProjectNotice(CreateGroupNoticeBean shell){
    // Uses the same path as postProjectNotice but goes through putJson, so the two requests differ
    // in HTTP method and in which Gson instance serializes the bean.
    String url = mobileV1BaseUrl + "projects/project-notifies";
    return putJson(url, GsonHelper.getGson().toJson(shell));
  }

  // method 2 = PUT
  private static OswnRequest putJson(String url, String json) {
    // Identical to postJson apart from method code 2.
    return new OswnRequest.Builder().url(url)
        .method(2)
        .contentType("json_text")
        .param("json", json)
        .authHeaders(true)
        .build();
  }

  /**
   * 修改销售的设置
   * @return OswnRequest
   */
  public static OswnRequest updateMarketSalesSetting(SellSettingInfoBean shell) {
    // PUTs the whole settings bean, while switchMarketSales below sends only the item id, the
    // on/off flag and the item type.
    String url = mobileV1BaseUrl + "market-sales-setting";
    return putJson(url, GsonHelper.getGson().toJson(shell));
  }

  /**
   * 启用/关闭招募售卖
   * @return OswnRequest
   */
  public static OswnRequest switchMarketSales(
          String itemId, int salesOpen,int itemType
  ) {
    String url = mobileV1BaseUrl + "market-sales-setting/switch";
    // The JSON is joined as a string: itemId is quoted, while salesOpen and itemType are written
    // as bare numbers. For itemId "42", salesOpen 1 and itemType 3, the body is
    // {"itemId":"42","salesOpen":1,"itemType":3}.
    return putJson(url, "{\"itemId\":\"" + itemId + "\",\"salesOpen\":" + salesOpen + ",\"itemType\":" + itemType + "}");
  }


  /**
   * 发布新的项目通知
   */
  public static OswnRequest postProjectNotice(CreateGroupNoticeBean shell){
    String url = mobileV1BaseUrl + "projects/project-notifies";
    // Uses a fresh default Gson rather than GsonHelper's shared instance, as do
    // updateNoticeEntryInfo, postProjectNoticeV2 and dealProjectNotice, so any settings on the
    // shared instance do not apply to these bodies.
    return postJson(url,new Gson().toJson(shell));
  }

  /**
   * 发布新的项目通知V2
   */
  public static OswnRequest postProjectNoticeV2(CreateGroupNoticeBean shell){
    // Identical to postProjectNotice except that it uses the v2 base URL.
    String url = mobileV2BaseUrl + "projects/project-notifies";
    return postJson(url,new Gson().toJson(shell));
  }


  /**
   * 删除上传得附件
   * @return OswnRequest
   */
  public static OswnRequest deleteAttachment(String id){
    String url = mobileV1BaseUrl + "projects/attachments/"+id;
    return deleteRequest(url);
  }

  // method 3 = DELETE
  private static OswnRequest deleteRequest(String url){
    // Unlike the POST and PUT helpers, this one sets no content type and no json parameter, so
    // only the URL identifies the target.
    return new OswnRequest.Builder().url(url)
            .method(3)
            .authHeaders(true)
            .build();
  }



  /**
   * 按搜索类型获取项目通知的各类人员
   * @return OswnRequest
   */
  public static OswnRequest getClassUsersBySearch(
          String projectId,String projectNotifyNo,int searchType
  ) {
    // searchType is added as a query value; getClassUsers below builds the same path with no query
    // string.
    String url = mobileV1BaseUrl + "projects/"+projectId+"/project-notifies/"+projectNotifyNo+"/classes-users?searchType="+searchType;
    return getRequest(url);
  }


  /**
   * 搜索项目通知人员得人员列表
   * @return OswnRequest
   */
  public static OswnRequest getNotifyUsers(
          String projectId,String notifyNo,int searchType,int page
  ) {
    // Uses the same path as getNoticeUsers, with a searchType value added after the page. For page
    // 1 and searchType 2, the query is ?page=1&searchType=2.
    String url = mobileV1BaseUrl + "projects/"+projectId+"/project-notifies/"+notifyNo+"/users?page="+page+"&searchType="+searchType;
    return getRequest(url);
  }


  /**
   * 项目通知的各类人员的数量
   * @return OswnRequest
   */
  public static OswnRequest getClassUsers(String projectId,String projectNotifyNo) {
    String url = mobileV1BaseUrl + "projects/"+projectId+"/project-notifies/"+projectNotifyNo+"/classes-users";
    return getRequest(url);
  }

  /**
   * 项目通知的图片模板
   * @return OswnRequest
   */
  public static OswnRequest getProjectImages() {
    String url = mobileV1BaseUrl + "projects/imgags";
    return getRequest(url);
  }


  /**
   * 获取通知列表
   * @return OswnRequest
   */
  public static OswnRequest getPersonNotices(int page) {
    String url = mobileV1BaseUrl + "persons/project-notifies?page="+page;
    return getRequest(url);
  }


  /**
   * 获取通知列表
   * @return OswnRequest
   */
  public static OswnRequest getProjectNotices(String projectId,int page) {
    String url = mobileV1BaseUrl + "projects/"+projectId+"/project-notifies?page="+page;
    return getRequest(url);
  }


  /**
   * 获取通知详情
   * @return OswnRequest
   */
  public static OswnRequest getNoticeDetail(String projectNotifyNo) {
    String url = mobileV1BaseUrl + "projects/project-notifies/"+projectNotifyNo+"/detail";
    return getRequest(url);
  }


  /**
   * 获取当前项目配置的通知表单字段
   * @return OswnRequest
   */
  public static OswnRequest getNoticeFormDefs() {
    String url = mobileV1BaseUrl + "projects/project-notifies/form-defs";
    return getRequest(url);
  }

  /**
   * 获取通知分享信息至群
   * @return OswnRequest
   */
  public static OswnRequest getNoticeShareMessage(String projectNotifyNo) {
    // Built on the api v1 base rather than the mobile base used by the other notice lookups.
    String url = apiV1BaseUrl + "share-messages/project-notifies/"+projectNotifyNo;
    return getRequest(url);
  }


  /**
   * 申请信息
   * @return OswnRequest
   */
  public static OswnRequest getNoticeEntryInfo(String id,String notifyNo) {
    String url = mobileV1BaseUrl + "projects/project-notifies/entry-info/"+id+"/"+notifyNo;
    return getRequest(url);
  }



  /**
   * 获取通知表单配置
   * @return OswnRequest
   */
  public static OswnRequest getNoticeFormConfigs(String id) {
    String url = mobileV1BaseUrl + "projects/project-notifies/form-configs/"+id;
    return getRequest(url);
  }


  /**
   * 所有通知人员的列表
   * @return OswnRequest
   */
  public static OswnRequest getNoticeUsers(String id,String notifyNo,int page) {
    String url = mobileV1BaseUrl + "projects/"+id+"/project-notifies/"+notifyNo+"/users?page="+page;
    return getRequest(url);
  }



  /**
   * 售卖详情
   * 获取当前物品的售卖信息
   * @return OswnRequest
   */
  public static OswnRequest getItemSalesDetail(String itemId,int itemType) {
    String url = mobileV1BaseUrl + "persons/item/"+itemId+"/market-sales/detail?itemType="+itemType;
    return getRequest(url);
  }

  /**
   * 售卖订单
   * @return OswnRequest
   */
  public static OswnRequest getMarketSalesList(String itemId,int auditStatus,int page,int itemType) {
    // All three query values are ints, so each call always sends auditStatus, page and itemType,
    // with no optional case.
    String url = mobileV1BaseUrl + "item/"+itemId+"/market-sales/list?auditStatus="+auditStatus+"&page="+page+"&itemType="+itemType;
    return getRequest(url);
  }


  /**
   * 售卖人员查看
   * @return OswnRequest
   */
  public static OswnRequest getMarketSalesCustomers(String itemId,String auditStatus,int page) {
    // The query always starts with the page number, and the optional filter is appended after it.
    String url = mobileV1BaseUrl + ("/item/"+itemId+"/market-sales/customers/list?page="+page);
    // TextUtils.isEmpty is true for both null and "", so either value leaves the URL ending at the
    // page. For page 2 and auditStatus "abc", the query becomes ?page=2&salesNo=abc.
    if(!TextUtils.isEmpty(auditStatus)){
      url += "&salesNo="+auditStatus;
    }
    return getRequest(url);
  }



  // method 0 = GET
  private static OswnRequest getRequest(String url){
    return new OswnRequest.Builder().url(url)
            .method(0)
            .authHeaders(true)
            .build();
  }

  /**
   * 获取项目的售卖中心详情
   * @return OswnRequest
   */
  public static OswnRequest getMarketCenterDetail(String itemId,int itemType) {
    String url = mobileV1BaseUrl + "item/"+itemId+"/market-center/detail?itemType="+itemType;
    return getRequest(url);
  }


  /**
   * 获取销售设置
   * @return OswnRequest
   */
  public static OswnRequest getMarketSalesSetting(String itemId) {
    String url = mobileV1BaseUrl + "item/"+itemId+"/market-sales-setting";
    return getRequest(url);
  }


  /**
   * 获取分享的销售信息
   * @return OswnRequest
   */
  public static OswnRequest getInviteSalesShareMessage(String itemId,int itemType) {
    // Like getNoticeShareMessage, this share-message lookup uses the api v1 base.
    String url = apiV1BaseUrl + "item/"+itemId+"/market-sales/invite-sales/share-message?itemType="+itemType;
    return getRequest(url);
  }

  /**
   * 添加新的销售客户
   * @return OswnRequest
   */
  public static OswnRequest addMarketSalesCustomers(ShellAddPersonBean shell) {
    String url = mobileV1BaseUrl + "market-sales/customers";
    return postJson(url,GsonHelper.getGson().toJson(shell));
  }

  /**
   * 处理通知
   */
  public static OswnRequest dealProjectNotice(GroupNoticeDisposeRequestBean shell){
    String url = mobileV1BaseUrl + "projects/project-notifies/deal";
    // POSTs the dispose bean to the deal endpoint, whereas updateNoticeEntryInfo sends the same
    // bean type by PUT with its notify id in the path.
    return postJson(url,new Gson().toJson(shell));
  }


  /**
   * 邀约项目贩卖
   */
  public static OswnRequest inviteMarketSales(ProjectBatchInviteShell shell){
    String url = mobileV1BaseUrl + "market-sales/invite-sales";
    // Sends the whole batch-invite bean through GsonHelper; this path differs from
    // addMarketSalesCustomers only in its final segment.
    return postJson(url,GsonHelper.getGson().toJson(shell));
  }

}
