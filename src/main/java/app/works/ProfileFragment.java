/*
 * Drives the profile tab. initViews binds a click handler to each row, observes the unread-message
 * channel for the badge, attaches the LoginPresenter and requests user info. The presenter's user
 * callbacks store the returned user as TuyaApplication.currentUser and redraw the header. onResume
 * redraws from that shared user, and showEmptyState removes the stored access token and shows an
 * empty header. Opening works management depends on the image-read permissions, whose result
 * arrives under request code 102.
 */
package app.works;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;
import com.jaltevo.fendano.tuya.ui.WorksManageActivity;

import android.content.Intent;

import app.base.ActionClickListener2;
import app.base.BaseFragment;
import app.base.ClickActionListener;
import app.base.SwitchClickListener;
import app.binding.ChatBadgeBinding;
import app.fendano.ArtRankHelper;
import app.fendano.callbacks.DialogClickListener2;
import app.fendano.callbacks.DialogClickListener3;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickHandler;
import app.listeners.ClickRouter;
import app.listeners.NoOpClickListener;
import app.listeners.SecondaryClickHandler;
import app.mvp.UserProfileView;
import app.util2.StatusBarUtil;
import bus.EventBus2;

/**
 * The "mine" tab: the user with level title and badge, likes, following, followers, feedback chat
 * with its unread badge, policy, settings, profile editing, my works and logout.
 */
public final class ProfileFragment extends BaseFragment implements UserProfileView {
    /**
     * Assigned in createBinding and null before then, which showUser checks.
     */
    public ChatBadgeBinding binding;
    public final LoginPresenter loginPresenter = new LoginPresenter();

    public final LoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        binding = ChatBadgeBinding.inflate(getLayoutInflater(), parent, false);
        return binding;
    }

    @Override
    public void initViews() {
        // Each listener receives this fragment and an integer; what each runs is decided in those
        // classes.
        binding.ivRefresh.setOnClickListener(new ActionClickListener(this, 10));
        binding.ivAvatar.setOnClickListener(new app.base.ActionClickListener(this, 13));
        binding.editProfile.setOnClickListener(new ClickActionListener(this, 12));
        binding.likeContainer.setOnClickListener(new NavClickListener(this, 1));
        binding.followingContainer.setOnClickListener(new ClickRouter(this, 10));
        binding.following.setOnClickListener(new SwitchClickListener(this, 9));
        binding.followerContainer.setOnClickListener(new ActionClickListener2(this, 10));
        binding.chat.setOnClickListener(new ActivityClickHandler(this, 10));
        binding.policy.setOnClickListener(new SecondaryClickHandler(this, 12));
        binding.setting.setOnClickListener(new NavClickListener(this, 0));
        binding.myWorks.setOnClickListener(new DialogClickListener2(storagePermissions(), this, 3));
        // Logout asks for confirmation first. On confirmation, the presenter's logout runs, and
        // then DialogClickListener3 receives the same dialog click.
        binding.logout.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setMessage("确定退出登录吗?")
                .setPositiveButton("确认", (dialog, which) -> {
                    loginPresenter.logout();
                    new DialogClickListener3(this, 3).onClick(dialog, which);
                })
                .setNegativeButton("取消", NoOpClickListener.defaultNoop)
                .show());
        // Observed with the view's lifecycle owner, so updates follow the view that binding
        // belongs to.
        EventBus2.EventBusChannels.CommentEventBus.<Integer>channel("EVENT_UNREAD_MSG_CHANGE")
                .observe(getViewLifecycleOwner(), this::showBadge);

        // Attached before loading, since the presenter's results reach this fragment through its
        // UserProfileView methods.
        loginPresenter.attachView(this);
        loginPresenter.loadUserInfo();
    }

    /** Back from editing the profile: the header shows the current user again. */
    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the shared currentUser without a request; a null user shows the logged-out
        // header.
        showUser(TuyaApplication.currentUser);
    }

    /** Selected as the current tab: its status bar style, and the user as the server has it now. */
    @Override
    public void onStateChanged(int position, app.base.LoadMoreRequest request) {
        // Called whenever this tab is selected, so user info is requested again each time.
        StatusBarUtil.setFullscreenLayout(getActivity(), false);
        loginPresenter.loadUserInfo();
    }

    /** Read access to pictures: media images from Android 13, external storage before. */
    public static String[] storagePermissions() {
        // From Android 13 (API 33), image reads need READ_MEDIA_IMAGES instead of the storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public final void openWorksManage() {
        startActivity(new Intent(getContext(), WorksManageActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 is handled here.
        if (requestCode != 102) {
            return;
        }
        for (int result : grantResults) {
            // Any single denied permission shows the toast and returns without opening the screen.
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), R.string.need_pemission, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        openWorksManage();
    }

    /** A positive count shows on the feedback row's badge; zero hides it. */
    public void showBadge(Integer count) {
        if (count != null && count > 0) {
            // Counts above 99 are capped: 150 shows "99+", and 7 shows "7".
            binding.tvBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            binding.tvBadge.setVisibility(View.VISIBLE);
        } else {
            // A null, zero or negative count hides the badge.
            binding.tvBadge.setVisibility(View.GONE);
        }
    }

    public void showUser(UserInfoBean user) {
        // Calls can arrive before the binding exists or after the fragment has left its activity
        // (onResume, presenter callbacks); then nothing is drawn.
        if (binding == null || !isAdded()) {
            return;
        }
        if (user == null) {
            // No user: placeholder name, empty level, cleared images and zero counts.
            binding.tvName.setText("未登录");
            binding.tvLevel.setText("");
            binding.ivRank.setImageDrawable(null);
            binding.ivAvatar.setImageDrawable(null);
            binding.tvLikeCount.setText("0");
            binding.tvFollowingCount.setText("0");
            binding.tvFollowerCount.setText("0");
            return;
        }
        binding.tvName.setText(TextUtils.isEmpty(user.getNickName()) ? "游客" : user.getNickName());
        // A missing level counts as 1. For example, level 3 shows "lv3: " with its rank title and
        // the third badge. Levels outside 1 to 6 still get the text but leave the badge image
        // unchanged.
        int level = user.getLevel() == null ? 1 : user.getLevel();
        binding.tvLevel.setText("lv" + level + ": " + ArtRankHelper.getRankTitle(level));
        int[] badges = {R.mipmap.lv1, R.mipmap.lv2, R.mipmap.lv3, R.mipmap.lv4, R.mipmap.lv5, R.mipmap.lv6};
        if (level >= 1 && level <= badges.length) {
            binding.ivRank.setImageResource(badges[level - 1]);
        }
        // Glide ties the avatar load to this fragment and crops it to a circle.
        Glide.with(this).load(user.getAvatarUrl()).circleCrop().into(binding.ivAvatar);
        // Null counts show as 0.
        binding.tvLikeCount.setText(String.valueOf(user.getLikeCount() == null ? 0 : user.getLikeCount()));
        binding.tvFollowingCount.setText(String.valueOf(user.getFollowingCount() == null ? 0 : user.getFollowingCount()));
        binding.tvFollowerCount.setText(String.valueOf(user.getFollowerCount() == null ? 0 : user.getFollowerCount()));
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // Goes through showUpdated, so the fetched user also replaces currentUser.
        showUpdated(bean);
    }

    /** Logged out: the token goes (only now, so the logout request still carries it) and the header shows nobody. */
    @Override
    public void showEmptyState() {
        PreferenceManager.getDefaultSharedPreferences(TuyaApplication.getContext()).edit().remove("F-Access-Token").apply();
        showUser(null);
    }

    /** The user as the server has it now becomes the current user. */
    @Override
    public void showUpdated(UserInfoBean bean) {
        // A null response leaves both currentUser and the header unchanged.
        if (bean == null) {
            return;
        }
        TuyaApplication.currentUser = bean;
        showUser(bean);
    }

    @Override
    public void showFollowUser(UserInfoBean bean) {
        // The user returned after a follow action is handled like any fresh user info.
        showUpdated(bean);
    }
}
