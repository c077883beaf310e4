/*
 * Lists file paths, showing for each row the part after the last slash and a readable size
 * measured from the file on disk. bindItem measures the file with getFileLength and formats the
 * result with formatFileSize. It also wires the row so that a tap hands the path, name and size
 * text to the OnFileClickListener set through setListener.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileListAdapter extends BaseListAdapter<String> {

    private OnFileClickListener listener;


    /**
     * Overwritten on every bind, so it only ever holds the path of the most recently bound row.
     */
    private File currentFile;             //要获取大小的文件目录

    /**
     * Divides by 1024, 1024² or 1024³ depending on the range and keeps two decimals: 1536 gives
     * 1.50K and 3145728 gives 3.00M. Because the pattern has an optional integer digit, 0 formats
     * as .00B.
     */
    public String formatFileSize(long fileS) {//转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS < 1024) { // 小于1kb
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) { // 小于1024kb
            fileSizeString = "" + df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = "" + df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = "" + df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    public String extractFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int index = path.lastIndexOf("/");
        // With no slash the result is empty: "dir/a.txt" gives "a.txt", but "a.txt" gives "".
        return index != -1 ? path.substring(index + 1) : "";
    }

    /**
     * Returns the stream's available() count as the length. When the path does not exist it opens
     * nothing and returns 0.
     */
    public long getFileLength(File file) throws Exception {
        FileInputStream fis = null;
        long fileLength = 0;
        if (file.exists()) {
            fis = new FileInputStream(file);
            fileLength = fis.available();
            fis.close();
        } else {
            System.out.println("文件夹不存在");
        }
        return fileLength;
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, String path, int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mFileName.setText(extractFileName(path));
        this.currentFile = new File(path);
        long blockSize = 0;
        // If measuring throws, blockSize stays 0 and this row's size text is left as it was.
        try {
            blockSize = getFileLength(currentFile);
            viewHolder.mFileSize.setText(formatFileSize(blockSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Formatted again outside the try so the click handler always has a value. When measuring
        // failed this is 0 bytes, shown as .00B.
        final String sizeText = formatFileSize(blockSize);
        viewHolder.mFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(path, extractFileName(path), sizeText);
                }
            }
        });
    }

    public FileListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    public void setListener(OnFileClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_file, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_file_name)
        TextView mFileName;
        @BindView(R.id.tv_file_size)
        TextView mFileSize;
        @BindView(R.id.ll_file_layout)
        LinearLayout mFileLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFileClickListener {
        void onClick(String filePath, String fileName, String fileSize);
    }
}
