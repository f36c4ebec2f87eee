/*
 * A reusable list row that inflates its own layout into itself, reads styled attributes for the
 * icon, texts, sizes, colours, minimum height, divider and padding, and then pushes those values
 * onto its child views. The three-argument constructor fixes the order: inflate, read attributes,
 * then bind, because binding needs both the child views and the read values. After that, each
 * chainable setter updates its stored field and the matching child view together, and most of them
 * hide a view when its text or icon is null or empty.
 */
package com.talterix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talterix.app.R;
import com.talterix.app.utils.LocationUtils;

/**
 * 通用Item，包含标题，左边图片
 */
public class CommItemView extends LinearLayout {
    TextView title;
    TextView subtitle;
    //左边图片
    AppCompatImageView leftImage;
    //内容
    TextView data;
    //内容的单位
    TextView unit;
    //右边图片
    AppCompatImageView rightImage;

    ConstraintLayout root;

    LinearLayout contentLayout;

    View divider;
    /**
     * Icon from the XML attribute; when it is null, initViews hides the left image and picks the
     * narrower divider inset.
     */
    private Drawable leftIcon;
    /**
     * Side length in pixels; initViews and setLeftIconSize both assign it to width and height, so
     * the icon is always square.
     */
    private int leftIconSize;
    /**
     * Sizes read with getDimension are already in pixels, which is why initViews applies them with
     * COMPLEX_UNIT_PX.
     */
    private float titleSize;
    private float dataSize;
    private float unitSize;
    private int backgroundColor;
    private int titleColor;
    private int dataColor;
    private int unitColor;
    private boolean rightVisible;
    private String titleText;
    private String dataText;
    private String unitText;
    /**
     * Only setSubtitle assigns this; no attribute fills it, so it stays null after construction.
     */
    private String subtitleText;

    private int minHeight;
    private boolean showDivider;

    private int paddingEnd;
    private int paddingStart;
    public CommItemView(Context context) {
        this(context, null);
    }


    /**
     * Reads every styled attribute into fields and falls back to app colour and dimension
     * resources when an attribute is absent. It touches no child view. The typed array is recycled
     * only after the last read, because a recycled TypedArray must not be read again.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommItemView);
        // background
        backgroundColor = typedArray.getColor(R.styleable.CommItemView_backgroundColor,
                context.getColor(R.color.white));
        // left image
        leftIcon = typedArray.getDrawable(R.styleable.CommItemView_lIcon);
        leftIconSize = typedArray.getDimensionPixelSize(R.styleable.CommItemView_lHeight,
                context.getResources().getDimensionPixelSize(R.dimen.inline_text_icon_size));
        // title
        titleSize = typedArray.getDimension(R.styleable.CommItemView_tvTitleSize,
                context.getResources().getDimension(R.dimen.text_size_w));
        titleColor = typedArray.getColor(R.styleable.CommItemView_tvTitleColor,
                context.getColor(R.color.black));

        // data
        dataSize = typedArray.getDimension(R.styleable.CommItemView_tvDataSize,
                context.getResources().getDimension(R.dimen.text_size_w));
        dataColor = typedArray.getColor(R.styleable.CommItemView_tvDataColor,
                context.getColor(R.color.gray));

        // unit
        unitSize = typedArray.getDimension(R.styleable.CommItemView_tvUnitSize,
                context.getResources().getDimension(R.dimen.text_size_m));
        unitColor = typedArray.getColor(R.styleable.CommItemView_tvUnitColor,
                context.getColor(R.color.black));

        // The right image shows unless the layout sets rIconVisible to false, while the divider
        // further down is hidden by default.
        rightVisible = typedArray.getBoolean(R.styleable.CommItemView_rIconVisible, true);
        titleText = typedArray.getString(R.styleable.CommItemView_tvTitle);
        dataText = typedArray.getString(R.styleable.CommItemView_tvData);
        unitText = typedArray.getString(R.styleable.CommItemView_tvUnit);

        minHeight = typedArray.getDimensionPixelSize(R.styleable.CommItemView_minHeight,
                context.getResources().getDimensionPixelSize(R.dimen.height));

        showDivider = typedArray.getBoolean(R.styleable.CommItemView_showDivider, false);

        paddingStart = typedArray.getDimensionPixelSize(R.styleable.CommItemView_paddingStart,
                context.getResources().getDimensionPixelSize(R.dimen.padding_m));
        paddingEnd = typedArray.getDimensionPixelSize(R.styleable.CommItemView_paddingEnd,
                context.getResources().getDimensionPixelSize(R.dimen.padding_m));
        typedArray.recycle();
    }

    /**
     * Finds the inflated child views and applies the stored attribute values, so it must run after
     * both the inflate call and initAttributes; running it earlier would find null views or unread
     * fields.
     */
    private void initViews() {
        leftImage = findViewById(R.id.left_iv);
        title = findViewById(R.id.tv_title);
        subtitle = findViewById(R.id.subtitle_tv);
        data = findViewById(R.id.data_tv);
        unit = findViewById(R.id.unit_tv);
        rightImage = findViewById(R.id.right_iv);
        root = findViewById(R.id.root_layout);
        contentLayout = findViewById(R.id.content_layout);
        divider = findViewById(R.id.divider);

        ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        layoutParams.width = layoutParams.height = leftIconSize;
        leftImage.setLayoutParams(layoutParams);
        leftImage.setVisibility(leftIcon == null ? GONE : VISIBLE);
        ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
        // The divider inset is chosen once here from the XML icon: 18dp without an icon and 45dp
        // with one. Later calls to setLeftIcon or setLeftImageRes leave this margin as it is.
        if (leftIcon == null) {
            dividerParams.setMarginStart(LocationUtils.dpToPx(getContext(), 18.0F));
        } else {
            dividerParams.setMarginStart(LocationUtils.dpToPx(getContext(), 45.0F));
        }
        divider.setLayoutParams(dividerParams);
        leftImage.setImageDrawable(leftIcon);
        // Going through the setters stores each text, and for data and unit it also hides the view
        // when the text is null or empty.
        setTitle(titleText);
        setData(dataText);
        setUnit(unitText);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        title.setTextColor(titleColor);
        data.setTextSize(TypedValue.COMPLEX_UNIT_PX, dataSize);
        data.setTextColor(dataColor);

        unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
        unit.setTextColor(unitColor);

        rightImage.setVisibility(rightVisible ? VISIBLE : GONE);

        root.setMinHeight(minHeight);
        divider.setVisibility(showDivider ? VISIBLE : GONE);

        // Only horizontal padding comes from attributes; top and bottom padding are set to zero.
        contentLayout.setPadding(paddingStart, 0, paddingEnd, 0);
    }


    public boolean isRightVisible() {
        return rightVisible;
    }

    /**
     * Returns the stored string, not the text currently shown in the view.
     */
    public String getData() {
        return dataText;
    }

    /**
     * Reads the drawable from the view rather than the leftIcon field, so it also reflects an
     * image set through setLeftImageRes.
     */
    public Drawable getIcon() {
        return leftImage.getDrawable();
    }
    public AppCompatImageView  getLeftImageview() {
        return leftImage;
    }

    public String getTitle() {
        return titleText;
    }

    public TextView getTvData() {
        return data;
    }

    public String getUnit() {
        return unitText;
    }


    public CommItemView setData(String dataText) {
        this.dataText = dataText;
        // Null or empty text hides the view: setData("") sets GONE, while setData("12") sets
        // VISIBLE.
        data.setVisibility(TextUtils.isEmpty(dataText) ? GONE : VISIBLE);
        data.setText(this.dataText);
        return this;
    }

    /**
     * Overrides data and unit visibility whatever their text is; a later setData or setUnit works
     * out each view's visibility again from its own text.
     */
    public CommItemView setTextVisibility(int visibility) {
        data.setVisibility(visibility);
        unit.setVisibility(visibility);
        return this;
    }

    public CommItemView setDataColor(int dataColor) {
        this.dataColor = dataColor;
        this.data.setTextColor(dataColor);
        return this;
    }

    public CommItemView setDataSize(float dataSize) {
        this.dataSize = dataSize;
        // The one-argument setTextSize treats the value as scaled pixels, whereas the XML size was
        // applied as raw pixels, so the same number gives different sizes on the two paths.
        this.data.setTextSize(dataSize);
        return this;
    }

    @SuppressLint("ResourceType")
    public CommItemView setLeftImageRes(@IntegerRes int resId) {
        // A resId of 0 hides the image. The leftIcon field is not updated here, so getIcon is the
        // reliable way to read the current image.
        leftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
        leftImage.setImageResource(resId);
        return this;
    }

    public CommItemView setLeftIcon(Drawable leftIcon) {
        this.leftIcon = leftIcon;
        leftImage.setVisibility(leftIcon == null ? GONE : VISIBLE);
        leftImage.setImageDrawable(this.leftIcon);
        return this;
    }

    public CommItemView setLeftIconSize(int leftIconSize) {
        this.leftIconSize = leftIconSize;

        ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        layoutParams.width = layoutParams.height = this.leftIconSize;
        leftImage.setLayoutParams(layoutParams);
        return this;
    }

    public CommItemView setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
        rightImage.setVisibility(this.rightVisible ? VISIBLE : GONE);
        return this;
    }

    public CommItemView setDividerVisible(boolean visible) {
        this.showDivider = visible;
        this.divider.setVisibility(showDivider ? VISIBLE : GONE);
        return this;
    }

    public CommItemView setSubtitle(String subtitleText) {
        this.subtitleText = subtitleText;
        subtitle.setText(this.subtitleText);
        // Unlike setTitle, this collapses the subtitle view when the text is null or empty.
        subtitle.setVisibility((subtitleText != null && !subtitleText.isEmpty()) ? VISIBLE : GONE);
        return this;
    }

    /**
     * This setter never changes the title view's visibility, so an empty title leaves its view in
     * place.
     */
    public CommItemView setTitle(String titleText) {
        this.titleText = titleText;
        title.setText(this.titleText);
        return this;
    }

    public CommItemView setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        title.setTextColor(this.titleColor);
        return this;
    }

    public CommItemView setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        title.setTextSize(titleSize);
        return this;
    }

    public CommItemView setUnit(String unitText) {
        this.unitText = unitText;
        unit.setVisibility(TextUtils.isEmpty(unitText) ? GONE : VISIBLE);
        unit.setText(this.unitText);
        return this;
    }

    public CommItemView setUnitColor(int unitColor) {
        this.unitColor = unitColor;
        unit.setTextColor(unitColor);
        return this;
    }

    public CommItemView setUnitSize(float unitSize) {
        this.unitSize = unitSize;
        unit.setTextSize(unitSize);
        return this;
    }

    /**
     * Sets visibility directly without touching leftIcon; a later setLeftIcon works it out again
     * from the drawable.
     */
    public CommItemView setLeftVisibility(int visibility) {
        leftImage.setVisibility(visibility);
        return this;
    }

    public CommItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this row, so
     * findViewById in initViews can reach them.
     */
    public CommItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_comm_item_view, this, true);
        initAttributes(context, attrs);
        initViews();
    }

}
