/*
 * initData sets up a one-line-per-match list and the search box, then loadDirectory fetches the
 * whole directory once into directory. Each edit runs filter, which rebuilds matches by substring
 * search over every entry's content. The directory reply also reruns filter with the box's current
 * text, so words typed while loading still apply. Tapping a match calls choose, which returns its
 * paragraph id, page and the sub-title id and finishes with RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.group.GroupH5SeekBean;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;

import java.util.ArrayList;
import java.util.List;

import json.GsonHelper;

/**
 * Finds a section of a group by its heading: the group's directory (or the sub-title's) is loaded
 * once and filtered by the typed words; the chosen heading goes back as "request_seek_data" so the
 * page can scroll to it.
 */
public class GroupSeekActivity extends BaseTitleFinishActivity {

    private String groupId;
    private String subtitleId;
    /**
     * Every entry from the last reply; replaced as a whole on each load and never filtered in
     * place.
     */
    private final List<DirectoryListEntity> directory = new ArrayList<>();
    /**
     * What the list shows: a subset of directory, empty whenever the search text is blank.
     */
    private final List<DirectoryListEntity> matches = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private TextView mHint;

    /**
     * The caller picks requestCode and reads the result under request_seek_data.
     */
    public static void stratGroupSeek(String groupId, String subtitleId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", groupId);
        intent.putExtra("intent_key_subtitle_id", subtitleId);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupSeek", intent, requestCode);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_seek;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_seek_title;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("intent_key_item_id");
        subtitleId = getIntent().getStringExtra("intent_key_subtitle_id");
        super.initData();
        mHint = findViewById(R.id.tv_hint);
        RecyclerView list = findViewById(R.id.rv_content);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The platform's simple_list_item_1 row has a TextView as its root, which the cast in
        // onBindViewHolder relies on.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The empty braces make an anonymous subclass, needed because
                // RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DirectoryListEntity entity = matches.get(position);
                ((TextView) holder.itemView).setText(entity.getContent());
                // Reset on every bind, since recycled rows would otherwise keep the listener for
                // an earlier entry.
                holder.itemView.setOnClickListener(v -> choose(entity));
            }

            @Override
            public int getItemCount() {
                return matches.size();
            }
        };
        list.setAdapter(adapter);
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as blank and empties the list.
                filter(s.toString().trim());
            }
        });
        loadDirectory();
    }

    private void loadDirectory() {
        // Without a sub-title the group's own directory is searched.
        OswnRequest request = TextUtils.isEmpty(subtitleId)
                ? ApiRequests2.getProjectDirectories(groupId) : ProjectApi.getSubtitleDirectorys(groupId, subtitleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object response) {
                // The TypeToken keeps the generic element type for Gson; a null parse or null
                // datas leaves directory empty.
                BaseResponseListEntity<DirectoryListEntity> entity = GsonHelper.getGson().fromJson(response.toString(),
                        new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
                        }.getType());
                directory.clear();
                if (entity != null && entity.getDatas() != null) {
                    directory.addAll(entity.getDatas());
                }
                // The box is looked up again because it was only a local in initData.
                filter(((EditText) findViewById(R.id.et_search)).getText().toString().trim());
            }
        }).execute();
    }

    void filter(String words) {
        matches.clear();
        // Matching is case-sensitive String.contains: "Intro" matches "Introduction" but not
        // "intro". Entries with null content never match.
        if (!TextUtils.isEmpty(words)) {
            for (DirectoryListEntity entity : directory) {
                if (entity.getContent() != null && entity.getContent().contains(words)) {
                    matches.add(entity);
                }
            }
        }
        // The no-result hint shows only for non-blank words with zero matches; a blank box hides
        // it along with every row.
        mHint.setVisibility(!TextUtils.isEmpty(words) && matches.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void choose(DirectoryListEntity entity) {
        // subtitleId goes back as received, null or empty when the group's own directory was
        // searched.
        GroupH5SeekBean bean = new GroupH5SeekBean().setId(entity.getParaId()).setPage(entity.getPage())
                .setSubTitleId(subtitleId);
        Intent data = new Intent();
        data.putExtra("request_seek_data", bean);
        setResult(RESULT_OK, data);
        finish();
    }
}
