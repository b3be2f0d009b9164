/*
 * List adapter that uploads a case's images to OSS while showing each one as a row with a name and
 * a progress bar. Row 0 is the case's own image, and rows 1 to n are its photos. Each row starts
 * its upload the first time it is bound. Successful uploads are counted, and the hosting
 * Activity's updateUI is called once the successes equal the row total.
 */
package com.pelviren.kshow.cases2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewUploadTaskAdapter extends BaseAdapter {
    private Activity activity;
    private Cases cases;
    private List<CasePhoto> casePhotoList;
    /**
     * Number of successful uploads so far; it is compared with the row total to decide when to
     * notify the host.
     */
    private int count = 0;
    /**
     * Positions whose upload has already started, so that repeated getView calls from scrolling or
     * refreshes do not upload the same file again.
     */
    private Set<Integer> startedPositions = new HashSet<Integer>();
    private CallBack callBack;

    public NewUploadTaskAdapter(Cases cases, List<CasePhoto> casePhotoList, Activity activity, User user) {
        this.cases = cases;
        this.casePhotoList = casePhotoList;
        this.activity = activity;
        // The Activity must implement CallBack; otherwise this cast throws ClassCastException when
        // the adapter is built.
        callBack = (CallBack) activity;
    }

    /**
     * 构建UploadTask的Adapter
     */
    public NewUploadTaskAdapter(Cases cases, List<CasePhoto> casePhotoList, Activity activity, User user, OSSUploadUtil ossUploadUtil) {
        this.cases = cases;
        this.casePhotoList = casePhotoList;
        this.activity = activity;
        callBack = (CallBack) activity;

    }


    @Override
    public int getCount() {
        // The extra row is the case's main image, so three photos give four rows.
        return casePhotoList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_pop_upload_task, null);
            holder = new Holder();
            holder.numberProgressBar = (NumberProgressBar) convertView.findViewById(R.id.upload_progressBar);
            holder.textView = (TextView) convertView.findViewById(R.id.photo_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        try {
            // Binding a row is what starts its upload, so a row that is never scrolled into view
            // is never uploaded.
            uploadPhoto(cases, casePhotoList, position, holder.numberProgressBar, holder.textView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Toast.makeText(activity, "null pointer   exception", Toast.LENGTH_LONG).show();
        }
        return convertView;
    }


    public void uploadPhoto(Cases cases, final List<CasePhoto> casePhotoList, int position, final NumberProgressBar numberProgressBar, final TextView textView) {
        final String fileUrl;
        if (position == 0) {
            fileUrl = cases.getFileUrl().replace("file://", "");
        } else {
            // Positions are shifted by one because row 0 belongs to the case itself.
            CasePhoto casePhoto = casePhotoList.get(position - 1);
            fileUrl = casePhoto.getFileUrl().replace("file://", "");
        }
        textView.setText("" + FileUtil.getFileName(fileUrl));
        // The name is set before this check because recycled rows must still show the right name;
        // add returns false if the position is already started, which skips the upload.
        if (!startedPositions.add(position)) {
            return;
        }
        File file = new File(fileUrl);
        boolean isCMYK = FileUtil.isCMYKImage(fileUrl);
        // A CMYK image that exists on disk is not uploaded, and a toast is shown instead.
        if (isCMYK && file.exists()) {
            Toast.makeText(activity, R.string.iv_err, Toast.LENGTH_SHORT).show();
        } else {
            OSSUploadUtil ossUploadUtil = new OSSUploadUtil(activity);
            ossUploadUtil.setOSSUploadListener(new OSSUploadUtil.OSSUploadListener() {
                @Override
                public void setOnOSSUploadStart() {

                }

                @Override
                public void setOnOSSUploading(int progress) {
                    // Progress goes straight to the bound row's bar, which belongs to whichever
                    // row last reused that view.
                    numberProgressBar.setProgress(progress);
                }

                @Override
                public void setOnOSSUploadSuccess(String ossFilePath) {

                    String fileServerUrl = "http://pic1.images.example/" + ossFilePath;
                    count++;
                    // With three photos the host is notified only when the fourth success arrives.
                    if (count == casePhotoList.size() + 1) {
                        callBack.updateUI();
                    }
                }

                @Override
                public void setOnOSSUploadFail() {

                }

                @Override
                public void setOnOSSMultiUploadSuccess(int position, String ossFilePath) {

                }
            });
            SharedPreferencesTool sp = new SharedPreferencesTool(activity);
            // Uploads go under a folder named after the stored user phone, followed by "case".
            String folderPath = sp.getUserPhone() + File.separator + "case";
            ossUploadUtil.upload(file, folderPath);
        }
    }

    interface CallBack {
        void updateUI();
    }

    /**
     * 创建这个对象是为了优化listview 不让每次listview刷新都加载一次控件，影响效率
     */
    class Holder {
        NumberProgressBar numberProgressBar;
        TextView textView;
    }
}
