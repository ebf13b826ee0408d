/*
 * Builds a badge share card that is rendered off screen instead of shown. The constructor inflates
 * the card layout into this frame and fills its title, text, icon and category background from the
 * BadgeBean, so the badge must be non-null at construction. captureBitmap then forces a fixed-size
 * measure and layout and draws the card into a new bitmap.
 */
package com.draratia.app.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draratia.app.R;
import com.draratia.app.core.bean.BadgeBean;
import com.draratia.app.utils.BadgeIconUtils;

public class BadgeShareView extends FrameLayout {
    private Context context;
    private BadgeBean badge;

    private TextView titleText;
    private TextView contentText;
    private ImageView badgeImage;
    private RelativeLayout rootLayout;
    /**
     * Output size of the captured card in pixels; captureBitmap uses it for the measure specs, the
     * layout bounds and the bitmap, so all three agree.
     */
    private final int shareWidth = 960;
    private final int shareHeight = 686;

    public BadgeShareView(Context context, BadgeBean badge) {
        super(context);
        this.context = context;
        this.badge = badge;
        initView();
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.share_view_layout, this);

        titleText = root.findViewById(R.id.tv_share_title);
        contentText = root.findViewById(R.id.tv_share_content);
        badgeImage = root.findViewById(R.id.img_share_badge);
        rootLayout = root.findViewById(R.id.relativelayout);

        setBackgroundForType(badge.getCategory());
        titleText.setText(badge.getShareTitle());
        contentText.setText(badge.getShareContent());
        badgeImage.setImageResource(BadgeIconUtils.getBadgeIcon(context, badge.getId(), 2));
    }

    /**
     * Categories 1, 2 and 3 each select their own background drawable; any other value keeps
     * whatever background the inflated layout gives the root.
     */
    private void setBackgroundForType(int type) {
        switch (type) {
            case 1:
                rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_dialog_share_steps));
                break;
            case 3:
                rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_dialog_share_total_distance));
                break;
            case 2:
                rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_dialog_share_combo));
                break;
            default:
                break;
        }
    }

    /**
     * Measuring with EXACTLY specs and laying out at 0,0 gives the view real bounds even if it was
     * never attached to a window; without these steps draw would render an unsized view. Each call
     * allocates a new 960 x 686 ARGB_8888 bitmap of about 2.6 MB, which the caller owns.
     */
    public Bitmap captureBitmap() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(shareWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(shareHeight, MeasureSpec.EXACTLY);
        measure(widthMeasureSpec, heightMeasureSpec);
        layout(0, 0, shareWidth, shareHeight);
        Bitmap bitmap = Bitmap.createBitmap(shareWidth, shareHeight, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
