/*
 * Lists company news fetched from the server and opens a detail screen for a tapped item.
 * onCreateView inflates the layout, looks up the list and progress bar, starts an asynchronous
 * GET, wires the item listener and records a module statistics hit. The JSON reply is parsed into
 * CompanyNewsPo objects and shown through CompanyNewsAdapter. The progress bar is hidden on
 * success and on failure. A tap passes the selected CompanyNewsPo to CompanyNewsShowActivity as a
 * serializable extra.
 */
package com.pelviren.kshow.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.entity.CompanyNewsPo;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;

import java.util.Arrays;
import java.util.List;

public class CompanyNewsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Kept so that findViewById can search the inflated layout. It is set only in onCreateView, so
     * initView must run after inflation.
     */
    private View contentView;

    private ListView lvNewsInfo;
    private ProgressBar pb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_company_news, container, false);
        initView();

        initData();

        setListener();
        ModuleStatisticsRequest.statistics("企业新闻");
        return contentView;
    }

    private void initView() {
        lvNewsInfo = (ListView) findViewById(R.id.lv_news_info);
        pb = (ProgressBar) findViewById(R.id.pb);
    }

    private void initData() {
        final SharedPreferencesTool spTool = new SharedPreferencesTool(getActivity());
        // The command path is appended to the base URL stored under serverUrl in shared
        // preferences.
        String url = spTool.getString("serverUrl", "") + "/?r=AppAndroidKshow/index&cmd=getCompanyInfos";

        pb.setVisibility(View.VISIBLE);
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // A blank body or the literal text false means there is no data. Both skip
                // parsing, but the progress bar is still hidden below.
                if (!TextUtils.isEmpty(response) && !response.equals("false")) {
                    try {
                        CompanyNewsPo[] companyNewsPos = GsonUtil.fromJson(response, CompanyNewsPo[].class);
                        if (companyNewsPos != null) {
                            List<CompanyNewsPo> companyNewsPoList = Arrays.asList(companyNewsPos);
                            // getActivity() returns null once the fragment is detached, so a
                            // response that arrives late does not build an adapter.
                            if (companyNewsPoList != null && getActivity() != null) {
                                ListAdapter adapter = new CompanyNewsAdapter(getActivity(), companyNewsPoList);
                                lvNewsInfo.setAdapter(adapter);
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON is printed and otherwise ignored, which leaves the list
                        // as it was.
                        e.printStackTrace();
                    }
                }
                pb.setVisibility(View.GONE);
            }

            @Override
            public void failed(VolleyError error) {
                pb.setVisibility(View.GONE);
            }
        });
    }

    private void setListener() {
        lvNewsInfo.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter. The instanceof check skips anything that is not
        // a news item, including null.
        Object object = parent.getItemAtPosition(position);
        if (object instanceof CompanyNewsPo) {
            CompanyNewsPo po = (CompanyNewsPo) object;

            Intent intent = new Intent(getActivity(), CompanyNewsShowActivity.class);
            intent.putExtra("CompanyNewsPo", po);
            startActivity(intent);
        }
    }

    /**
     * Looks up IDs within the inflated content view rather than the activity's window.
     */
    public View findViewById(int resId) {
        return contentView.findViewById(resId);
    }
}
