package com.renmevik.oswn_android.bean.response;

/**
 * One submission in a voting list, covering image, audio and video content in one shape.
 */
public class EventVoteDocListEntity {

    /**
     *arId	string	是		内容id	1
     * projectId	string	是		所属投票id	1
     * userId	string	是		所属用户id	1
     * name	string	是		姓名	1
     * nickName	string	是		用户昵称	1
     * intro	string	是		用户简介	1
     * type	int	是		类型1-作品 2-活动订单	1
     * createTime	long	是		期数更新时间	1
     * readNum	int	是		浏览人数	1
     * itemId	string	是		投稿主题id	1
     * ifvote	int	是		是否已投票	1
     * voteNum	int	是		投票数量	1
     * daysVoteNum	int	是		当日投票	1
     * stageId	string	否		期数id	1
     * actId	string	否		活动id	1
     * proId	string	否		作品id	1
     * orderId	string	否		订单id	1
     * imgWidth	integer	否		图片宽度	1
     * imgHeight	integer	否		图片高度	1
     * classifyName	string	否		期数名称	1
     * content	string	否		内容	1
     * imageList	Array[image]	否		图片列表	1
     * voiceUrl	string	否		文件语音url	1
     * voiceInfo	list[string]	否		文件语音头尾文字	1
     * audioSize	long	否		文件大小	1
     * audioDuration	int	否		时长	1
     * imageList	Array[string]	否		图片列表	1
     * videoUrl	string	否		视频地址	1
     * videoImg	string	否		视频封面	1
     * videoHeigth	int	否		视频高	1
     * videoWidth	int	否		视频宽	1
     * videoDuration	int	否		视频时长	1
     * itemNo	int	否		各投稿序号	1
     * topNum	int	否		置顶数	1
     * isTop		int	是	是否置顶	1
     * 此为我的参赛作品时，且活动处于投票阶段，后续的投稿作品传0
     *-1-正在置顶中
     * 1-可以置顶
     * 2-已经置顶
     * 3-已置顶多个
     */


    private String itemId;
    /**
     * 1 for a work, 2 for an event order.
     */
    private int type;
    private String userId;
    private String nickName;
    private int readNum;
    private String firstImage;
    private int voteNum;
    private String avatar;
    private String name;
    private long audioSize;
    private String intro;
    private int videoDuration;
    private String videoUrl;
    /**
     * Named videoHeight while the field table spells it videoHeigth, so a key using that spelling
     * would not fill this field.
     */
    private int videoHeight;
    private int daysVoteNum;
    private int topNum;
    private int videoWidth;
    private int imgWidth;
    private String videoImg;
    /**
     * Whether the current user has already voted; setIfvote lets the list update it after a vote
     * without reloading.
     */
    private int ifvote;
    private int imgHeight;
    /**
     * Named audioUrl while the field table lists voiceUrl, so a key named voiceUrl would leave
     * this null.
     */
    private String audioUrl;
    private int audioDuration;
    /**
     * -1 being pinned, 1 can pin, 2 pinned, 3 several pinned; 0 is sent for later submissions
     * while voting is open.
     */
    private int isTop;
    private int itemNo;

    public int getAudioDuration() {
        return audioDuration;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDaysVoteNum() {
        return daysVoteNum;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public int getIfvote() {
        return ifvote;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemNo() {
        return itemNo;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getTopNum() {
        return topNum;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setIfvote(int ifvote) {
        this.ifvote = ifvote;
    }

    /**
     * Updated locally together with setIfvote so the shown count follows the user's vote.
     */
    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }
}
