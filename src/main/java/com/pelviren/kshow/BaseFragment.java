/*
 * Base fragment that, on creation, first reapplies a saved hidden or shown state and then copies
 * the application's image loader, display options and low-memory flag into fields for subclasses.
 * The hidden flag is written in onSaveInstanceState and read back in onRestoreInstanceState, which
 * applies it through a fragment transaction. The current user is looked up lazily and cached.
 */
package com.pelviren.kshow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.dao.UserService;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.SharedPreferencesTool;

import java.util.List;

public class BaseFragment extends Fragment {
    private User user;
    protected static MyApplication app;
    protected static ImageLoader imageLoader;
    protected static boolean smallMemoryFlag = false;
    protected DisplayImageOptions options;
    protected DisplayImageOptions bomOptions;
    protected DisplayImageOptions smallOptions;
    protected DisplayImageOptions proOptions;

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring runs before the shared resources are read; on first creation the bundle is
        // null and nothing happens.
        onRestoreInstanceState(savedInstanceState);
        app = MyApplication.getApp();
        if (app != null) {
            smallMemoryFlag = app.isSmallMemoryFlag();
            imageLoader = app.getImageLoader();
            options = app.getOption();
            bomOptions = app.getBomOptions();
            smallOptions = app.getSmallOptions();
            proOptions = app.getProOptions();
        }
    }

    public User getUser() {
        if (user == null) {
            // Uses the host activity as context, so call it while attached. It returns null, and
            // queries again on the next call, until a user matches the saved name.
            String localName = new SharedPreferencesTool(getActivity()).getString("user_name", "");
            List<User> users = UserService.getInstance().queryUser(localName);
            if (users.size() > 0) {
                this.user = users.get(0);
            }
        }
        return user;
    }

    protected <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keep the hidden state so it can be reapplied when the fragment is recreated
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key reads as false, so the fragment is shown.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN, false);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // The transaction is committed rather than executed on the spot, so the hide or show
            // takes effect when the manager runs it.
            ft.commit();
        }
    }
}
