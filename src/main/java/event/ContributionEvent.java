/*
 * Bus message carrying a list of contribution entries with its what code; the list is stored as
 * given and returned unchanged by getData.
 */
package event;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.bean.response.UsersContributionEntity;

import java.util.ArrayList;

/**
 * Sticky event that hands a project's contribution list to the page that shows it (what 13).
 */
public class ContributionEvent extends Message2 {

    private final ArrayList<UsersContributionEntity> data;

    public ContributionEvent(int what, ArrayList<UsersContributionEntity> data) {
        super(what);
        this.data = data;
    }

    public ArrayList<UsersContributionEntity> getData() {
        return data;
    }
}
