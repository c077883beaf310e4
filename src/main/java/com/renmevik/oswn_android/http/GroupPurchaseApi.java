/*
 * Builds OswnRequest objects for the group-purchase endpoints under market-center and returns them
 * for the caller to send. The base URL and the get, postJson and putJson helpers come from
 * ApiRequests. Each method assembles a URL from the item id, group id and item type, and
 * serializes any bean it is given to JSON. No state is kept here, so the calls are independent and
 * can be made in any order.
 */
package com.renmevik.oswn_android.http;

import com.google.gson.Gson;
import com.renmevik.oswn_android.bean.CreateGroupPostBean;
import com.renmevik.oswn_android.bean.StopGroupPutBean;
import com.renmevik.oswn_android.bean.response.StopGroupBean;
import json.GsonHelper;

public class GroupPurchaseApi extends ApiRequests{



  /**
   * 获取项目团购详情
   * @return  OswnRequest
   */
  public static OswnRequest getGroupPurchaseDetail(String itemId, int itemType, long startTime, long endTime, String groupId) {
    // With itemId "7", groupId "g1" and itemType 2, the path becomes
    // market-center/7/group-purchase/g1/detail?itemType=2, followed by the fixed suffix after it.
    String url = mobileV1Url + "market-center/"+itemId+"/group-purchase/"+groupId+"/detail?itemType="+itemType+"&page1";
    return get(url);
  }

  /**
   * 是否能创建团购
   * @return  OswnRequest
   */
  public static OswnRequest getCreateCheck(String itemId, int itemType) {
    String url = mobileV1Url + "market-center/"+itemId+"/create-check?itemType="+itemType;
    return get(url);
  }


  /**
   * 更新团购
   * @return  OswnRequest
   */
  public static OswnRequest getGroupPurchase(String itemId,int itemType,String groupId) {
    // Uses the same path as getGroupPurchaseList, adding an id query parameter that carries
    // groupId, and is sent as a GET.
    String url = mobileV1Url + "market-center/"+itemId+"/group-purchase?itemType="+itemType+"&id="+groupId;
    return get(url);
  }

  /**
   * 团购列表
   * @return  OswnRequest
   */
  public static OswnRequest getGroupPurchaseList(String itemId,int itemType) {
    String url = mobileV1Url + "market-center/"+itemId+"/group-purchase?itemType="+itemType;
    return get(url);
  }

  /**
   * 项目原价
   * @return  OswnRequest
   */
  public static OswnRequest getOrigPrice(String itemId,int itemType) {
    String url = mobileV1Url + "market-center/"+itemId+"/orig-price?itemType="+itemType;
    return get(url);
  }

  /**
   * 创建新的团购
   * @return OswnRequest
   */
  public static OswnRequest createGroupPurchase(CreateGroupPostBean shell) {
    // The item id in the path is read from the bean, so it must be set before the call; the whole
    // bean is then serialized with GsonHelper's shared Gson as the POST body.
    String url = mobileV1Url + "market-center/"+shell.getItemId()+"/group-purchase";
    return postJson(url,GsonHelper.getGson().toJson(shell));
  }

  /**
   * 修改团购
   * @return OswnRequest
   */
  public static OswnRequest updateGroupPurchase(CreateGroupPostBean shell, String groupId) {
    String url = mobileV1Url + "market-center/"+shell.getItemId()+"/group-purchase/"+groupId;
    return putJson(url,GsonHelper.getGson().toJson(shell));
  }

  /**
   * 删除团购
   * @return OswnRequest
   */
  public static OswnRequest deleteGroupPurchase(String itemId,StopGroupPutBean shell,String groupId) {
    // Only the item type is read from the bean, for the query string; the DELETE request built
    // below sets no json parameter, so no other bean field is sent.
    String url = mobileV1Url + "market-center/"+itemId+"/group-purchase/"+groupId+"?itemType="+shell.getItemType();
    // method 3 = DELETE
    return new OswnRequest.Builder().url(url)
            .method(3)
            .authHeaders(true)
            .build();
  }

  /**
   * 停止团购
   * @return OswnRequest
   */
  public static OswnRequest stopGroupPurchase(String itemId, StopGroupBean shell,String groupId) {
    // The URL and PUT method match endGroupPurchase and the path of updateGroupPurchase, so these
    // requests differ only in their bodies; this one serializes a StopGroupBean with a fresh
    // default Gson rather than GsonHelper's instance.
    String url = mobileV1Url + "market-center/"+itemId+"/group-purchase/"+groupId;
    return putJson(url,new Gson().toJson(shell));
  }

  /**
   * 重新发起团购
   * @return OswnRequest
   */
  public static OswnRequest endGroupPurchase(String itemId,StopGroupPutBean shell,String groupId) {
    // Same URL and method as stopGroupPurchase, but the body is a StopGroupPutBean.
    String url = mobileV1Url + "market-center/"+itemId+"/group-purchase/"+groupId;
    return putJson(url,new Gson().toJson(shell));
  }
}
