package app.binding;

import com.jaltevo.fendano.tuya.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevo.fendano.tuya.widget.ChatInputEditText;
import com.jaltevo.fendano.tuya.widget.MyTextView;
import com.jaltevo.widget.pulltorefresh.PullReverseRecyclerView;

/**
 * Holds views from one inflated layout; getRoot returns the ConstraintLayout root.
 */
public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ChatInputEditText inputEdit;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final PullReverseRecyclerView messageList;

  /**
   * Keeps five of nine arguments; frameLayout, linearLayout, appBarLayout and titleView are
   * accepted but not kept. Nothing here checks for null.
   */
  public ChatFragmentBinding(ConstraintLayout root, ImageButton sendButton, FrameLayout frameLayout, ChatInputEditText inputEdit, ImageView iconView, PullReverseRecyclerView messageList, LinearLayout linearLayout, AppBarLayout appBarLayout, MyTextView titleView) {
    this.root = root;
    this.sendButton = sendButton;
    this.inputEdit = inputEdit;
    this.iconView = iconView;
    this.messageList = messageList;
  }

  /** Binds activity_chat; views the class doesn't keep are not in the layout. */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    return new ChatFragmentBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.sendButton), null, rootView.findViewById(R.id.inputEdit), rootView.findViewById(R.id.iconView), rootView.findViewById(R.id.messageList), null, null, null);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
