/*
 * The header row at the start of the tree, which shows a title and subtitle beside a shape that is
 * mirrored according to which side the path starts from. Constructors inflate the layout and cache
 * the three views. bind applies a StartLine and rewrites every side-dependent setting on both
 * branches, so the view can be rebound.
 */
package uk.co.telnetro.fiveMinPilates.ui.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.co.telnetro.fiveMinPilates.R;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.StartLine;

public class StartView extends FrameLayout {


    private ImageView shape;
    private TextView title;
    private TextView subTitle;

    public StartView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public StartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.view_start, this);

        shape = findViewById(R.id.view_start_shape);
        title = findViewById(R.id.view_start_title);
        subTitle = findViewById(R.id.view_start_subtitle);
        // ViewGroups skip drawing themselves by default, and this turns that drawing on.
        setWillNotDraw(false);
    }

    public void bind(StartLine startLine) {

        title.setText(startLine.getTitle());
        subTitle.setText(startLine.getSubTitle());

        // Start Position
        boolean startOnLeftSide = startLine.isLeftStart();

        // A scale of -1 mirrors the shape horizontally about its centre when the path starts on
        // the left.
        shape.setScaleX(startOnLeftSide ? -1 : 1);

        // Start Configuration
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        // The casts require the title and subtitle to be direct children of a LinearLayout. Both
        // texts go to the side opposite the start, through gravity in the parent and through text
        // alignment inside the view.
        titleParams.gravity = startOnLeftSide ? Gravity.END : Gravity.START;

        LinearLayout.LayoutParams subTitleParams = (LinearLayout.LayoutParams) subTitle.getLayoutParams();
        subTitleParams.gravity = startOnLeftSide ? Gravity.END : Gravity.START;

        // The TEXT_START and TEXT_END alignments follow the layout direction, so they flip in
        // right-to-left locales.
        title.setTextAlignment(startOnLeftSide ? TEXT_ALIGNMENT_TEXT_END : TEXT_ALIGNMENT_TEXT_START);
        subTitle.setTextAlignment(startOnLeftSide ? TEXT_ALIGNMENT_TEXT_END : TEXT_ALIGNMENT_TEXT_START);

        // Margins
        int offSet = getResources().getDimensionPixelSize(R.dimen.material_margin);

        int titleOffset = getResources().getDimensionPixelSize(R.dimen.start_view_title_offset);

        // The side the text is aligned to gets the material margin, and the other side gets the
        // title offset. For a left start, the start margin is the title offset and the end margin
        // is the material margin.
        titleParams.setMarginStart(startOnLeftSide ? titleOffset : offSet);
        titleParams.setMarginEnd(startOnLeftSide ? offSet : titleOffset);

        int subTitleOffset = getResources().getDimensionPixelSize(R.dimen.start_view_subtitle_offset);
        // Same rule as the title, but with its own offset resource, so the two lines can be inset
        // differently.
        subTitleParams.setMarginStart(startOnLeftSide ? subTitleOffset : offSet);
        subTitleParams.setMarginEnd(startOnLeftSide ? offSet : subTitleOffset);

        // Margin and gravity edits to existing params only take effect after a layout pass.
        requestLayout();
    }
}
