/*
 * Three outcomes of a token request: a failure with its message, or a success carrying a
 * QLTokenBean, either alone for one media file or with the LocalMedia list it was asked for.
 */
package callback;

import com.luck.picture.lib.entity.LocalMedia;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;

import java.util.List;

/**
 * Results of MediaTokenRequester: the upload token for a media file, the token for the picked
 * pictures, or the error message when no token came.
 */
public interface TokenCallback {

    void onTokenError(String message);

    void onMediaTokenSucceed(QLTokenBean tokenBean);

    void onPicSucceed(List<LocalMedia> mediaList, QLTokenBean tokenBean);
}
