package com.renmevik.oswn_android.bean.response;

/**
 * 投稿审核成功/失败
 */
public class EventVoteDocsResultEntity {

    /**
     * actProId	string	是		作品id
     * artId	string	是		内容id
     * contributeAudit	int	否		是否可评审
     * conResult	int	否		是否有结果
     * ifPopularVote	int	否		是否可投票
     */

    private String actProId;
    private String artId;
    private boolean contributeAudit;
    private boolean conResult;
    private boolean ifPopularVote;

    public String getActProId() {
        return actProId;
    }

    public String getArtId() {
        return artId;
    }

    public boolean isConResult() {
        return conResult;
    }

    public boolean isContributeAudit() {
        return contributeAudit;
    }

    public boolean isIfPopularVote() {
        return ifPopularVote;
    }
}
