/*
 * Shows a scrolling column of game cards and turns permission results into opening one of two
 * guess screens. createBinding inflates the fm_game layout into a ScrollCardsBinding kept in
 * binding, which initViews then reads to attach click listeners. initViews also hides the third to
 * fifth cards unless ArtRankHelper.isSandEnabled() is true or that card's played flag is set in
 * default shared preferences. onRequestPermissionsResult opens GuessActivity for code 102 or
 * GuessHomeActivity for code 103, and shows a confirm popup on a denial. After that popup, the
 * shared KEY_SHOW_NEED_PERMISSION flag is set, so both codes share one prompt.
 */
package app.works;

import com.lxj.xpopup.core.PopupInfo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.base.ClickActionListener;
import app.base.LoadMoreRequest;
import app.binding.ScrollCardsBinding;
import app.listeners.ActivityClickHandler;
import app.listeners.ActionClickListener;
import app.listeners.SecondaryClickHandler;
import app.fendano.ArtRankHelper;
import app.fendano.callbacks.ViewActionListener;
import app.util2.StatusBarUtil;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.GuessActivity;

@StabilityInferred(parameters = 0)
public final class GuessFragment extends BaseFragment {
    /**
     * Null until createBinding runs; initViews dereferences it without a check, so it must be
     * called after createBinding.
     */
    public ScrollCardsBinding binding;

    /**
     * Called for code 103 when the permission is granted, or on a denial once the prompt flag is
     * already set.
     */
    public final void openGuessHome() {
        Intent intent = new Intent(getContext(), GuessHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Called for code 102 when the permission is granted, or on a denial once the prompt flag is
     * already set.
     */
    public final void openGuess() {
        Intent intent = new Intent(getContext(), GuessActivity.class);
        startActivity(intent);
    }

    // Binds fm_game by hand; a missing card throws with its resource name.
    @Override
    public ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.fm_game, container, false);
        // id is advanced just before each lookup, so on failure it names the first missing card;
        // e.g. drawGuess found but guessDraw absent leaves id at R.id.guessDraw.
        int id = R.id.drawGuess;
        CardView drawGuess = (CardView) ViewBindings.findChildViewById(view, R.id.drawGuess);
        if (drawGuess != null) {
            id = R.id.guessDraw;
            CardView guessDraw = (CardView) ViewBindings.findChildViewById(view, R.id.guessDraw);
            if (guessDraw != null) {
                id = R.id.oneDraw;
                CardView oneDraw = (CardView) ViewBindings.findChildViewById(view, R.id.oneDraw);
                if (oneDraw != null) {
                    id = R.id.puzzleGame;
                    CardView puzzleGame = (CardView) ViewBindings.findChildViewById(view, R.id.puzzleGame);
                    if (puzzleGame != null) {
                        id = R.id.watersort;
                        CardView waterSort = (CardView) ViewBindings.findChildViewById(view, R.id.watersort);
                        if (waterSort != null) {
                            // The layout root is cast to ScrollView, so any other root type fails
                            // with ClassCastException; the binding is both stored in the field and
                            // returned.
                            return binding = new ScrollCardsBinding((ScrollView) view, drawGuess, guessDraw, oneDraw, puzzleGame, waterSort);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {

        binding.cardFirst.setOnClickListener(new ActivityClickHandler(this, 9));
        binding.cardSecond.setOnClickListener(new ActionClickListener(this, 9));
        binding.cardFourth.setOnClickListener(new SecondaryClickHandler(this, 11));
        binding.cardThird.setOnClickListener(new app.base.ActionClickListener(this, 12));
        // cardFifth is null-checked both here and for visibility, unlike the other cards.
        CardView waterSortCard = binding.cardFifth;
        if (waterSortCard != null) {
            waterSortCard.setOnClickListener(new ClickActionListener(this, 11));
        }
        View view = binding.cardThird;
        // cardThird is visible when sand mode is on, else only if PLAYED_ONE_DRAW is true; the
        // preference is not read when sand mode is on.
        boolean isSandEnabled = ArtRankHelper.isSandEnabled();
        boolean x = true;
        if (!isSandEnabled) {
            x = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getBoolean("PLAYED_ONE_DRAW", false);
        }

        view.setVisibility(x ? View.VISIBLE : View.GONE);
        View puzzleGame = binding.cardFourth;

        // Same rule with PLAYED_PUZZLE_DRAW; the flag defaults to false, so without sand mode the
        // card stays gone until that flag is stored as true.
        puzzleGame.setVisibility(ArtRankHelper.isSandEnabled() || PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean("PLAYED_PUZZLE_DRAW", false) ? View.VISIBLE : View.GONE);
        View waterSort = binding.cardFifth;
        if (waterSort != null) {
            // Same rule with PLAYED_WATER_SORT.
            boolean waterSortVisible = ArtRankHelper.isSandEnabled() || PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getBoolean("PLAYED_WATER_SORT", false);
            waterSort.setVisibility(waterSortVisible ? View.VISIBLE : View.GONE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ConfirmPopupView view;
        if (requestCode == 102) {
            // An empty results array, as when the request is interrupted, is treated as a denial.
            boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openGuess();
                return;
            }
            // Once the prompt has been shown for either code, later denials skip it and open the
            // screen anyway.
            boolean showRequest = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("KEY_SHOW_NEED_PERMISSION", false);
            if (showRequest) {
                openGuess();
                return;
            }
            android.content.Context context = getContext();
            PopupInfo popupConfig = new PopupInfo();
            String message = getString(R.string.need_pemission);
            ViewActionListener confirmListener = new ViewActionListener(this, 2);
            view = new ConfirmPopupView(context, 0);
            view.title = "\u63d0\u793a";
            view.content = message;
            view.hint = null;
            view.cancelText = null;
            view.confirmText = null;
            view.cancelListener = null;
            view.confirmListener = confirmListener;
            view.isHideCancel = false;
            view.popupInfo = popupConfig;
        } else if (requestCode == 103) {
            boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openGuessHome();
                return;
            }
            boolean showRequest = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("KEY_SHOW_NEED_PERMISSION", false);
            if (showRequest) {
                openGuessHome();
                return;
            }
            android.content.Context context = getContext();
            PopupInfo popupConfig = new PopupInfo();
            String message = getString(R.string.need_pemission);
            // Confirming the popup opens GuessHomeActivity even though the permission was denied.
            OnConfirmListener confirmListener = this::openGuessHome;
            view = new ConfirmPopupView(context, 0);
            view.title = "\u63d0\u793a";
            view.content = message;
            view.hint = null;
            view.cancelText = null;
            view.confirmText = null;
            view.cancelListener = null;
            view.confirmListener = confirmListener;
            view.isHideCancel = false;
            view.popupInfo = popupConfig;
        } else {
            // Other request codes return here, so no popup is shown and no flag is written.
            return;
        }
        // Reached only from the two denial branches; the flag is stored with apply,
        // asynchronously, right after showing, which keeps the prompt to one time.
        view.show();
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("KEY_SHOW_NEED_PERMISSION", true).apply();

    }

    /**
     * Runs on every state change whatever newState and loadState are; when the fragment is
     * detached getActivity() returns null and the fullscreen call is skipped.
     */
    @Override
    public void onStateChanged(int newState, LoadMoreRequest loadState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtil.setFullscreenLayout(activity, true);
        }
    }
}
