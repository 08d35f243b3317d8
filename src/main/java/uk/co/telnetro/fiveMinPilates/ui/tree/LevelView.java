/*
 * A row in the tree that shows one level's label, places its box and shape on the left or right,
 * and wires share and reset buttons to a tree action listener. Constructors inflate the layout and
 * cache the child views. bind then applies a LevelLine. Every setting it touches is written on
 * both branches, so the same view can be bound again to another level.
 */
package uk.co.telnetro.fiveMinPilates.ui.tree;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.home.adapter.TreeAdapter;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.TreeType;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LevelLine;
import uk.co.telnetro.fiveMinPilates.utils.UiUtil;

public class LevelView extends FrameLayout {


    private LinearLayout levelBox;
    private TextView levelName;
    private TextView levelComplete;

    private View actionViewLeft;
    private View actionViewRight;

    private ImageView shape;

    /**
     * Read once when the view is created, and used in bind to size the shape offset.
     */
    private final Point screenSize = UiUtil.getScreenSize(getContext());

    public LevelView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    private void initialize() {
        // Fills the parent's width and wraps the content in height, although a parent may replace
        // these params when it adds the view.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.view_level, this);


        levelBox = findViewById(R.id.level_box);
        levelName = findViewById(R.id.level_name);
        levelComplete = findViewById(R.id.level_complete);
        shape = findViewById(R.id.level_shape);

        actionViewLeft = findViewById(R.id.level_actions_left);
        actionViewRight = findViewById(R.id.level_actions_right);

    }

    public void bind(LevelLine level, TreeAdapter.OnTreeActionListener listener) {

        boolean levelCompleted = level.isCompleted();
        TreeType treeType = level.getTreeType();
        boolean levelLast = level.isLast();

        // The last level shows its own title, and every other level shows the level_index string
        // formatted with its level number.
        String name = levelLast ?
                level.getTitle()
                : getResources().getString(R.string.level_index, level.getLevel());

        levelName.setText(name);

        // View Position
        boolean levelLeft = treeType.isLeftJustified();

        // The cast requires level_box to sit in a FrameLayout, otherwise it throws. Changing the
        // gravity in place takes effect on the next layout.
        LayoutParams levelParams = (LayoutParams) levelBox.getLayoutParams();
        levelParams.gravity = levelLeft ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.END | Gravity.CENTER_VERTICAL;

        // Only the action group on the side away from the box is shown, so a left-justified box
        // shows the right-hand actions.
        actionViewLeft.setVisibility(levelLeft ? View.GONE : View.VISIBLE);
        actionViewRight.setVisibility(levelLeft ? View.VISIBLE : View.GONE);

        // The shape is pushed a third of the screen width toward the box's side. On a
        // 1080-pixel-wide screen, a left level gets a start margin of -360 and an end margin of
        // 360, and a right level gets the reverse.
        int offsetShape = (int) (screenSize.x / 3f);

        LayoutParams shapeParams = (LayoutParams) shape.getLayoutParams();

        shapeParams.setMarginStart(levelLeft ? -offsetShape : offsetShape);
        shapeParams.setMarginEnd(levelLeft ? offsetShape : -offsetShape);


        // Share Button
        View shareLeft = findViewById(R.id.level_share_left);
        View shareRight = findViewById(R.id.level_share_right);

        // Both listeners read the level number from the captured LevelLine at click time, and do
        // nothing when no listener was passed.
        View.OnClickListener resetListener = v -> {
            if (listener != null)
                listener.onReset(level.getLevel());
        };
        View.OnClickListener shareListener = v -> {
            if (listener != null)
                listener.onShare(level.getLevel());
        };

        shareLeft.setOnClickListener(shareListener);
        // Share works only for completed levels. Incomplete levels show the button at 40% opacity,
        // and because it is disabled its click listener does not fire.
        shareLeft.setEnabled(levelCompleted);
        shareLeft.setAlpha(levelCompleted ? 1f : 0.4f);

        shareRight.setOnClickListener(shareListener);
        shareRight.setEnabled(levelCompleted);
        shareRight.setAlpha(levelCompleted ? 1f : 0.4f);



        // Unlike share, reset stays enabled whatever the completion state.
        findViewById(R.id.level_reset_left).setOnClickListener(resetListener);
        findViewById(R.id.level_reset_right).setOnClickListener(resetListener);

        // The layout param edits above only apply after a new layout pass, which this requests.
        requestLayout();
    }
}
