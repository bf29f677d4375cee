// Stand-in for SwipeRecyclerView 1.x (its served build needs the old support library): only the members the app calls, on androidx RecyclerView.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

/**
 * A RecyclerView whose items slide sideways to uncover the menus a SwipeMenuCreator gives for
 * their view type: swiping left uncovers the right menu, swiping right the left one. The menus
 * are drawn in the uncovered space; a tap on a button reports it, a tap elsewhere closes the
 * open menu. With long-press drag on, items can be dragged to a new place.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private static final int ANIMATION_MILLIS = 150;

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private boolean swipeItemMenuEnabled = true;
    /** Menus by view type: index 0 the left menu, 1 the right menu. */
    private final SparseArray<SwipeMenu[]> menus = new SparseArray<>();
    private final int touchSlop;
    private View openView;

    private boolean longPressDragEnabled;
    private OnItemMoveListener itemMoveListener;
    private ItemTouchHelper itemTouchHelper;

    private final AdapterDataObserver closeOnChange = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeMenu(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeMenu(false);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            closeMenu(false);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeMenu(false);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            closeMenu(false);
        }
    };

    public SwipeMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addItemDecoration(new MenuDrawer());
        addOnItemTouchListener(new SwipeTouchListener());
        addRecyclerListener(holder -> {
            if (holder.itemView == openView) openView = null;
            holder.itemView.setTranslationX(0f);
        });
    }

    public void setSwipeMenuCreator(@Nullable SwipeMenuCreator creator) {
        closeMenu(false);
        menus.clear();
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(@Nullable SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        if (!enabled) closeMenu(false);
        swipeItemMenuEnabled = enabled;
    }

    /** The adapter the app set; no wrapper is put around it. */
    @Nullable
    public Adapter<?> getOriginAdapter() {
        return getAdapter();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        closeMenu(false);
        Adapter<?> old = getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(closeOnChange);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(closeOnChange);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
        attachDragHelper();
    }

    public void setOnItemMoveListener(@Nullable OnItemMoveListener listener) {
        itemMoveListener = listener;
        attachDragHelper();
    }

    private void attachDragHelper() {
        if (itemTouchHelper != null) return;
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                int dragFlags = getLayoutManager() instanceof GridLayoutManager
                        ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                        : getLayoutManager() != null && getLayoutManager().canScrollHorizontally()
                        ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                        : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return longPressDragEnabled;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, @NonNull ViewHolder target) {
                return itemMoveListener != null && itemMoveListener.onItemMove(viewHolder, target);
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                if (itemMoveListener != null) itemMoveListener.onItemDismiss(viewHolder);
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }

    /** Slides the open item back, animated or at once. */
    void closeMenu(boolean animate) {
        View view = openView;
        openView = null;
        if (view == null) return;
        slideTo(view, 0f, animate);
    }

    private void slideTo(View view, float translation, boolean animate) {
        view.animate().cancel();
        if (animate) {
            view.animate().translationX(translation).setDuration(ANIMATION_MILLIS)
                    .setUpdateListener(a -> invalidate()).start();
        } else {
            view.setTranslationX(translation);
            invalidate();
        }
    }

    /** The left and right menus for the item view, or null when it has no swipe menu. */
    @Nullable
    private SwipeMenu[] menusFor(View child) {
        if (menuCreator == null || !swipeItemMenuEnabled) return null;
        ViewHolder holder = getChildViewHolder(child);
        if (holder == null) return null;
        int viewType = holder.getItemViewType();
        SwipeMenu[] pair = menus.get(viewType);
        // The pair is built once for each view type and kept until the creator changes, so every
        // item of that type shares the same menus; the library instead asks the creator again for
        // each item view.
        if (pair == null) {
            pair = new SwipeMenu[]{new SwipeMenu(), new SwipeMenu()};
            menuCreator.onCreateMenu(pair[0], pair[1], viewType);
            menus.put(viewType, pair);
        }
        return pair;
    }

    /**
     * Lays out the buttons of the menu uncovered on the child: index i of the menu gets rect
     * i of the result. Returns null when nothing is uncovered.
     */
    @Nullable
    private Rect[] buttonRects(View child, SwipeMenu[] pair) {
        float translation = child.getTranslationX();
        if (translation == 0f || pair == null) return null;
        SwipeMenu menu = translation < 0 ? pair[1] : pair[0];
        int left = translation < 0 ? Math.round(child.getRight() + translation) : child.getLeft();
        if (translation > 0) left -= menu.width() - Math.round(translation);
        Rect[] rects = new Rect[menu.items.size()];
        for (int i = 0; i < rects.length; i++) {
            SwipeMenuItem item = menu.items.get(i);
            int height = item.height > 0 ? item.height : child.getHeight();
            int top = child.getTop() + (child.getHeight() - height) / 2;
            rects[i] = new Rect(left, top, left + Math.max(0, item.width), top + height);
            left += Math.max(0, item.width);
        }
        return rects;
    }

    private int buttonAt(View child, float x, float y) {
        SwipeMenu[] pair = menusFor(child);
        Rect[] rects = buttonRects(child, pair);
        if (rects == null) return -1;
        int uncoveredLeft = child.getTranslationX() < 0 ? Math.round(child.getRight() + child.getTranslationX()) : child.getLeft();
        int uncoveredRight = child.getTranslationX() < 0 ? child.getRight() : Math.round(child.getLeft() + child.getTranslationX());
        if (x < uncoveredLeft || x > uncoveredRight) return -1;
        for (int i = 0; i < rects.length; i++) {
            if (rects[i].contains((int) x, (int) y)) return i;
        }
        return -1;
    }

    /**
     * Here the menus are painted onto the list canvas in the space the item uncovers. The library
     * instead builds each button as a real child view around the item, so these buttons get no
     * focus, ripple or accessibility node.
     */
    private final class MenuDrawer extends ItemDecoration {
        private final Paint paint = new Paint();

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getTranslationX() == 0f) continue;
                SwipeMenu[] pair = menusFor(child);
                Rect[] rects = buttonRects(child, pair);
                if (rects == null) continue;
                SwipeMenu menu = child.getTranslationX() < 0 ? pair[1] : pair[0];
                c.save();
                if (child.getTranslationX() < 0) {
                    c.clipRect(child.getRight() + child.getTranslationX(), child.getTop(), child.getRight(), child.getBottom());
                } else {
                    c.clipRect(child.getLeft(), child.getTop(), child.getLeft() + child.getTranslationX(), child.getBottom());
                }
                for (int j = 0; j < rects.length; j++) {
                    SwipeMenuItem item = menu.items.get(j);
                    paint.setColor(item.backgroundColor);
                    c.drawRect(rects[j], paint);
                    if (item.image != null) {
                        int w = Math.min(item.image.getIntrinsicWidth(), rects[j].width());
                        int h = Math.min(item.image.getIntrinsicHeight(), rects[j].height());
                        if (w <= 0 || h <= 0) {
                            w = rects[j].width();
                            h = rects[j].height();
                        }
                        int left = rects[j].centerX() - w / 2;
                        int top = rects[j].centerY() - h / 2;
                        item.image.setBounds(left, top, left + w, top + h);
                        item.image.draw(c);
                    }
                }
                c.restore();
            }
        }
    }

    private final class SwipeTouchListener implements OnItemTouchListener {
        private float downX, downY;
        private View touched;
        private float startTranslation;
        private boolean dragging;
        private boolean swallowing;
        private int pressedButton = -1;
        private View pressedView;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallowing = false;
                    pressedButton = -1;
                    touched = findChildViewUnder(downX, downY);
                    if (openView != null) {
                        int button = buttonAt(openView, downX, downY);
                        if (button >= 0) {
                            pressedButton = button;
                            pressedView = openView;
                        } else {
                            closeMenu(true);
                            swallowing = true;
                        }
                        return true;
                    }
                    startTranslation = touched == null ? 0f : touched.getTranslationX();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched == null) return false;
                    SwipeMenu[] pair = menusFor(touched);
                    if (pair == null) return false;
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    SwipeMenu menu = dx < 0 ? pair[1] : pair[0];
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && menu.width() > 0) {
                        dragging = true;
                        if (rv.getParent() != null) rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            if (swallowing) {
                if (end) swallowing = false;
                return;
            }
            if (pressedButton >= 0) {
                if (action == MotionEvent.ACTION_UP && buttonAt(pressedView, e.getX(), e.getY()) == pressedButton
                        && menuItemClickListener != null) {
                    ViewHolder holder = getChildViewHolder(pressedView);
                    int adapterPosition = holder == null ? NO_POSITION : holder.getAdapterPosition();
                    menuItemClickListener.onItemClick(new SwipeMenuBridge(SwipeMenuRecyclerView.this, pressedButton), adapterPosition);
                }
                if (end) pressedButton = -1;
                return;
            }
            if (!dragging || touched == null) return;
            SwipeMenu[] pair = menusFor(touched);
            if (pair == null) return;
            int leftWidth = pair[0].width();
            int rightWidth = pair[1].width();
            if (action == MotionEvent.ACTION_MOVE) {
                float translation = startTranslation + e.getX() - downX;
                touched.setTranslationX(Math.max(-rightWidth, Math.min(leftWidth, translation)));
                invalidate();
            } else if (end) {
                dragging = false;
                float translation = touched.getTranslationX();
                if (translation < 0 && -translation > rightWidth / 2f) {
                    openView = touched;
                    slideTo(touched, -rightWidth, true);
                } else if (translation > 0 && translation > leftWidth / 2f) {
                    openView = touched;
                    slideTo(touched, leftWidth, true);
                } else {
                    slideTo(touched, 0f, true);
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
