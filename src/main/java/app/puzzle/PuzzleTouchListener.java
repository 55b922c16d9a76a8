/*
 * Runs the drag of one piece using state kept on the activity (currentView, touchX, touchY). A
 * press finds the strip row under the finger, adds a new ImageView for that piece to the puzzle
 * layout, and records it with the touch point. Each move shifts the piece by the finger's change.
 * Release or cancel either snaps the piece into its place and removes it from the adapter, or
 * takes the view away again, with a matching sound.
 */
package app.puzzle;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.puzzle.PuzzleActivity;

/**
 * Drags a piece out of the strip (the puzzle layout intercepts a press on a strip item): it
 * follows the finger, snaps into its place when dropped near it, else goes back to the strip.
 */
public final class PuzzleTouchListener implements View.OnTouchListener {
    public final PuzzleActivity activity;
    public final PuzzleListener listener;

    public PuzzleTouchListener(PuzzleActivity activity, PuzzleListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PuzzleActivity activity = this.activity;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The event coordinates belong to the view this listener is on, so the recycler's
                // left and top are subtracted to hit-test inside the recycler.
                View child = activity.recyclerView.findChildViewUnder(event.getX() - activity.recyclerView.getLeft(),
                        event.getY() - activity.recyclerView.getTop());
                // A piece still animating out of the strip has no position any more.
                int position = child == null ? RecyclerView.NO_POSITION : activity.recyclerView.getChildAdapterPosition(child);
                // Returning false starts no drag; currentView stays null, so any later move or
                // release does nothing here.
                if (activity.paused || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                PuzzlePiece piece = activity.pieces.get(position);
                ImageView pieceView = new ImageView(activity);
                pieceView.setImageBitmap(piece.bitmap);
                pieceView.setTag(piece);
                // The view is sized to the piece's own width and height, and its tag carries the
                // piece so the release can find its target.
                activity.puzzleLayout.addView(pieceView, new FrameLayout.LayoutParams(piece.width, piece.height));
                // The piece is centred under the finger.
                pieceView.setX(event.getX() - piece.width / 2f);
                pieceView.setY(event.getY() - piece.height / 2f);
                activity.currentView = pieceView;
                activity.touchX = event.getX();
                activity.touchY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (activity.currentView != null) {
                    // Moves are relative. For example, a touch going from (100,200) to (110,195)
                    // shifts the piece by (+10,−5), so the grab offset is kept.
                    activity.currentView.setX(activity.currentView.getX() + event.getX() - activity.touchX);
                    activity.currentView.setY(activity.currentView.getY() + event.getY() - activity.touchY);
                    activity.touchX = event.getX();
                    activity.touchY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View pieceView = activity.currentView;
                if (pieceView != null) {
                    // Cleared first, so a second up or cancel finds nothing to drop.
                    activity.currentView = null;
                    PuzzlePiece piece = (PuzzlePiece) pieceView.getTag();
                    // For example, a 200×160 piece whose place is (300,100) snaps when its
                    // top-left lands within 50 px horizontally and 40 px vertically of that point.
                    if (piece.fits(pieceView.getX(), pieceView.getY())) {
                        // The view stays in the layout at its exact place. Removing the piece from
                        // the adapter takes its strip row away and may finish the puzzle.
                        pieceView.setX(piece.left);
                        pieceView.setY(piece.top);
                        listener.onPlaced();
                        activity.adapter.remove(piece);
                    } else {
                        // A miss removes only the dragged copy; the piece keeps its row in the
                        // strip.
                        activity.puzzleLayout.removeView(pieceView);
                        listener.onDropped();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
