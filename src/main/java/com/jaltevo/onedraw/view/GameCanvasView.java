/*
 * Draws a one-stroke puzzle of vertices and edges and lets the player trace it with a finger.
 * Touch events pick a vertex and draw a line from it to the finger. When the finger reaches a
 * vertex joined to it by a still-available edge, connectVertices marks that edge used, moves the
 * selection there and plays a sound. onDraw paints every edge by its availability, then the finger
 * line, any edges being animated, and finally the vertices. Once no edge is available, a win state
 * is posted to the handler given to setGameChangeListener. Separately, animateEdges replays all
 * edges one after another as growing strokes.
 */
package com.jaltevo.onedraw.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import app.state.GameStateHandler;
import app.support.SoundPlayer;

import com.jaltevo.onedraw.model.Edge;
import com.jaltevo.onedraw.model.Vertice;
import com.jaltevo.fendano.tuya.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import anim.PathAnimationListener;
import animators.CanvasUpdateListener;

import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class GameCanvasView extends View {
    public static final int $stable = 0;
    /**
     * Holds one initially empty path per entry of edgePaths, filled by the animation listeners
     * while animateEdges runs. It is emptied when the whole sequence ends.
     */
    public final List<Path> animatedPaths;
    public final Paint animatedPathPaint;
    public final Paint availableEdgePaint;
    public GameStateHandler gameChangeListener;
    /**
     * Holds the full start-to-end path of each edge, in edge order, built by animateEdges. Index i
     * here matches index i in animatedPaths.
     */
    public final List<Path> edgePaths;
    /**
     * Edges and vertices both start as an empty immutable list. Edges are later changed through
     * setAvailable, and onDraw, animateEdges and connectVertices all resolve an edge's start and
     * end ids against vertices.
     */
    public List<Edge> edges;
    public SoundPlayer moveSound;
    /**
     * Records, in order, each vertex the selection has moved away from; connectVertices appends
     * one for every edge it completes.
     */
    public List<Vertice> previousVertices;
    public SoundPlayer rightSound;
    /**
     * The vertex the stroke currently continues from. It is null before the first touch lands on a
     * vertex, and null again after a win.
     */
    public Vertice selectedVertice;
    /**
     * The line from the selected vertex to the finger. It is null whenever no stroke is in
     * progress.
     */
    public Path drawingPath;
    public final Paint drawingPaint;
    /**
     * Radius used only when drawing the selected vertex. It starts equal to vertexRadius.
     */
    public float selectedRadius;
    public Paint selectedPaint;
    public List<Vertice> vertices;
    public final Paint vertexPaint;
    /**
     * Fixed at 40, and used both as the drawn radius of unselected vertices and as the touch hit
     * radius in findVerticeAt.
     */
    public final float vertexRadius;
    private ValueAnimator pulseAnimator;
    public List<Edge> completedEdges;
    public final Paint usedEdgePaint;

    public GameCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.moveSound = new SoundPlayer(context, R.raw.move);
        this.rightSound = new SoundPlayer(context, R.raw.right);
        this.vertexRadius = 40.0f;
        List emptyList = Collections.emptyList();
        this.vertices = emptyList;
        this.edges = emptyList;
        this.completedEdges = new ArrayList();
        this.previousVertices = new ArrayList();
        this.edgePaths = new ArrayList();
        this.animatedPaths = new ArrayList();
        Paint paint = new Paint(1);
        paint.setColor(Color.parseColor("#b3a5ef"));
        this.selectedPaint = paint;
        this.selectedRadius = this.vertexRadius;
        // Pulses the radius of the selected vertex
        ValueAnimator animator = ValueAnimator.ofFloat(this.vertexRadius, 60.0f, this.vertexRadius);
        animator.setDuration(1000L);
        // A repeat count of -1 repeats forever, and REVERSE plays every other cycle backwards. The
        // update listener is handed this view.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new CanvasUpdateListener(this));
        animator.start();
        this.pulseAnimator = animator;
        Paint pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(35.0f);
        pathPaint.setColor(Color.parseColor("#FF8C00"));
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.animatedPathPaint = pathPaint;
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(50.0f);
        textPaint.setColor(Color.parseColor("#b3a5ef"));
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor("#a846a0"));
        this.vertexPaint = paint2;
        Paint availablePaint = new Paint();
        availablePaint.setStyle(Paint.Style.STROKE);
        availablePaint.setStrokeWidth(35.0f);
        availablePaint.setColor(-7829368);
        availablePaint.setStrokeJoin(Paint.Join.ROUND);
        availablePaint.setStrokeCap(Paint.Cap.ROUND);
        this.availableEdgePaint = availablePaint;
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(35.0f);
        linePaint.setColor(Color.parseColor("#b3a5ef"));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.drawingPaint = linePaint;
        Paint usedPaint = new Paint();
        usedPaint.setStyle(Paint.Style.STROKE);
        usedPaint.setStrokeWidth(35.0f);
        usedPaint.setColor(Color.parseColor("#a846a0"));
        usedPaint.setStrokeJoin(Paint.Join.ROUND);
        usedPaint.setStrokeCap(Paint.Cap.ROUND);
        this.usedEdgePaint = usedPaint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is already started in the constructor. The isStarted check keeps a
        // re-attach from restarting one that is still running, while one cancelled on detach is
        // started again.
        if (this.pulseAnimator != null && !this.pulseAnimator.isStarted()) {
            this.pulseAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the view leaves the window, so the repeating animation does not keep
        // running for a detached view.
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public final void setGameChangeListener(GameStateHandler listener) {
        this.gameChangeListener = listener;
    }

    public final void animateEdges() {
        List animators = new ArrayList();
        // Both lists are cleared first, so this run builds its paths from empty lists.
        this.edgePaths.clear();
        this.animatedPaths.clear();
        edgeLoop:
        for (Edge edge : this.edges) {
            Path path = new Path();
            Iterator<Vertice> startIterator = this.vertices.iterator();
            while (true) {
                if (startIterator.hasNext()) {
                    Vertice startVertice = startIterator.next();
                    // Finds the first vertex whose id equals the edge's start, then the first
                    // whose id equals its end. An edge naming an id that no vertex has throws
                    // NoSuchElementException.
                    if (Intrinsics.areEqual(startVertice.getId(), edge.getStart())) {
                        Iterator<Vertice> endIterator = this.vertices.iterator();
                        while (true) {
                            if (endIterator.hasNext()) {
                                Vertice endVertice = endIterator.next();
                                if (Intrinsics.areEqual(endVertice.getId(), edge.getEnd())) {
                                    path.moveTo(startVertice.getX(), startVertice.getY());
                                    path.lineTo(endVertice.getX(), endVertice.getY());
                                    path.close();
                                    this.edgePaths.add(path);
                                    continue edgeLoop;
                                }
                            } else {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        }
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }
        // Adds one empty target path per edge path, so index i in both lists refers to the same
        // edge.
        for (Path edgePath : this.edgePaths) {
            this.animatedPaths.add(new Path());
        }
        int size = this.edgePaths.size();
        for (int i = 0; i < size; i++) {
            Path edgePath = this.edgePaths.get(i);
            Path animatedPath = this.animatedPaths.get(i);
            PathMeasure measure = new PathMeasure(edgePath, false);
            // Animates from 0 to the measured path length. Because close adds a segment back to
            // the start, an edge 300 px long measures about 600.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, measure.getLength());
            animator.setDuration(1500L);
            animator.addUpdateListener(new PathAnimationListener(this, edgePath, animatedPath));
            animators.add(animator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The edges animate one after another, so four edges at 1500 ms each take 6000 ms in
        // total.
        animatorSet.playSequentially(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the last edge finishes, both path lists are emptied and the view redrawn,
                // so only the regular edge drawing in onDraw remains.
                GameCanvasView.this.edgePaths.clear();
                GameCanvasView.this.animatedPaths.clear();
                GameCanvasView.this.invalidate();
            }
        });
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edges are drawn first so that the finger line, animated strokes and vertices all lie on
        // top of them. Each edge's end ids are looked up the same way as in animateEdges, and an
        // unknown id throws.
        edgeLoop:
        for (Edge edge : this.edges) {
            Iterator<Vertice> startIterator = this.vertices.iterator();
            while (true) {
                if (startIterator.hasNext()) {
                    Vertice from = startIterator.next();
                    if (Intrinsics.areEqual(from.getId(), edge.getStart())) {
                        Iterator<Vertice> endIterator = this.vertices.iterator();
                        while (true) {
                            if (endIterator.hasNext()) {
                                Vertice to = endIterator.next();
                                if (Intrinsics.areEqual(to.getId(), edge.getEnd())) {
                                    // Only an available flag equal to true selects the available
                                    // paint; false or null selects the used paint.
                                    Paint edgePaint = Intrinsics.areEqual(edge.getAvailable(), true) ? this.availableEdgePaint : this.usedEdgePaint;
                                    canvas.drawLine(from.getX(), from.getY(), to.getX(), to.getY(), edgePaint);
                                    continue edgeLoop;
                                }
                            } else {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        }
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }
        Path drawing = this.drawingPath;
        if (drawing != null) {
            canvas.drawPath(drawing, this.drawingPaint);
        }
        for (Path animatedPath : this.animatedPaths) {
            canvas.drawPath(animatedPath, this.animatedPathPaint);
        }
        // Vertices are drawn last so their circles cover the line ends. The selected vertex uses
        // selectedRadius and its own paint.
        for (Vertice vertice : this.vertices) {
            if (Intrinsics.areEqual(this.selectedVertice, vertice)) {
                canvas.drawCircle(vertice.getX(), vertice.getY(), this.selectedRadius, this.selectedPaint);
            } else {
                canvas.drawCircle(vertice.getX(), vertice.getY(), this.vertexRadius, this.vertexPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions other than down, up and move are ignored but still consumed.
        int action = event.getAction();
        // A down only picks a vertex while none is selected. Once the selection has moved along a
        // stroke, a down anywhere resumes from the selected vertex, not from the touched one.
        if (action == MotionEvent.ACTION_DOWN) {
            if (this.selectedVertice == null) {
                this.selectedVertice = findVerticeAt(event.getX(), event.getY());
            }
            Vertice vertice = this.selectedVertice;
            if (vertice != null) {
                Path start = new Path();
                start.moveTo(vertice.getX(), vertice.getY());
                this.drawingPath = start;
            }
        } else if (action != MotionEvent.ACTION_UP) {
            // Each move rebuilds the line from the selected vertex to the finger. Reaching any
            // other vertex tries to connect to it at once, without waiting for the finger to lift.
            if (action == MotionEvent.ACTION_MOVE) {
                Vertice current = this.selectedVertice;
                if (current != null) {
                    Path resetPath = this.drawingPath;
                    if (resetPath != null) {
                        resetPath.reset();
                    }
                    Path movePath = this.drawingPath;
                    if (movePath != null) {
                        movePath.moveTo(current.getX(), current.getY());
                    }
                    Path linePath = this.drawingPath;
                    if (linePath != null) {
                        linePath.lineTo(event.getX(), event.getY());
                    }
                    Vertice target = findVerticeAt(event.getX(), event.getY());
                    if (!(target == null || Intrinsics.areEqual(target, current))) {
                        connectVertices(current, target);
                    }
                    invalidate();
                }
            }
        } else {
            // On lift, the same connection test runs once more and then the finger line is
            // dropped. The selection is kept, so the next down continues from it.
            Vertice current = this.selectedVertice;
            if (current != null) {
                Vertice target = findVerticeAt(event.getX(), event.getY());
                if (!(target == null || Intrinsics.areEqual(target, current))) {
                    connectVertices(current, target);
                }
                this.drawingPath = null;
                invalidate();
            }
        }
        // Consuming the down event is what makes the later move and up events of the same gesture
        // come to this view.
        return true;
    }

    /**
     * Returns the first vertex in list order whose centre lies within vertexRadius of the point,
     * with the boundary included. A vertex at (100,100) is hit by a touch at (130,100), distance
     * 30, but not by one at (145,100), distance 45. Overlapping vertices resolve to the earlier
     * one, and null means none was hit.
     */
    public final Vertice findVerticeAt(float x, float y) {
        for (Vertice vertice : this.vertices) {
            float distance = (float) Math.sqrt(((x - vertice.getX()) * (x - vertice.getX())) + ((y - vertice.getY()) * (y - vertice.getY())));
            if (distance <= this.vertexRadius) {
                return vertice;
            }
        }
        return null;
    }

    /**
     * Takes the first still-available edge joining the two vertex ids in either direction, so an
     * edge stored from A to B also serves a stroke from B to A. If no such edge exists, nothing
     * changes and the selection stays at start.
     */
    public final void connectVertices(Vertice start, Vertice end) {
        Edge edge = null;
        for (Edge candidate : this.edges) {
            if (Intrinsics.areEqual(candidate.getAvailable(), true)
                    && ((Intrinsics.areEqual(candidate.getStart(), start.getId()) && Intrinsics.areEqual(candidate.getEnd(), end.getId()))
                    || (Intrinsics.areEqual(candidate.getEnd(), start.getId()) && Intrinsics.areEqual(candidate.getStart(), end.getId())))) {
                edge = candidate;
                break;
            }
        }
        if (edge != null) {
            edge.setAvailable(false);
            this.completedEdges.add(edge);
            // Appends selectedVertice, which the touch handler passes in as start, before the
            // selection moves on to end.
            this.previousVertices.add(this.selectedVertice);
            this.selectedVertice = end;
            this.moveSound.playSound(false);
            List<Edge> edgeList = this.edges;
            boolean allUsed = true;
            // Looks for any edge that is still available, stopping at the first one found. allUsed
            // stays true only when none remains.
            if (!(edgeList instanceof Collection) || !edgeList.isEmpty()) {
                Iterator<Edge> edgeIterator = edgeList.iterator();
                while (true) {
                    if (!edgeIterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(edgeIterator.next().getAvailable(), true)) {
                        allUsed = false;
                        break;
                    }
                }
            }
            // Every edge has been drawn: the level is finished
            if (allUsed) {
                // Clearing the selection and the line ends the stroke, so later touches must pick
                // a vertex afresh.
                this.selectedVertice = null;
                this.drawingPath = null;
                // The win is reported 700 ms later on the UI thread. gameChangeListener is called
                // directly here, so setGameChangeListener must have been called before the last
                // edge can be drawn.
                postDelayed(() -> this.gameChangeListener.setState(GameStateHandler.GameState.WIN), 700L);
            }
        }
    }

    // Expands a short "#RGBA" color into "#RRGGBBAA"
    public final String expandShortHexColor(String hex) {
        boolean z;
        // Only a five-character string such as "#f0a8" is expanded, each of its four digits
        // doubled, giving "#ff00aa88". Any other length, including a full "#rrggbb", is returned
        // unchanged.
        if (hex.length() != 5) {
            z = false;
        } else {
            z = true;
        }
        return !z ? hex : "#" + StringsKt.repeat(String.valueOf(hex.charAt(1)), 2) + StringsKt.repeat(String.valueOf(hex.charAt(2)), 2) + StringsKt.repeat(String.valueOf(hex.charAt(3)), 2) + StringsKt.repeat(String.valueOf(hex.charAt(4)), 2);
    }
}
