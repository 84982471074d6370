package com.zallavo.downloadprovider;

public final class R {
    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title}
         * attribute's value can be found in the {@link #ActionBar} array.
         */
        public static final int ActionBar_title = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#dialogTitleBackground}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_dialogTitleBackground = 12;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_font_color}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_font_color = 19;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_font_size}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_font_size = 20;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_icon_height}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_icon_height = 22;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_icon_width}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_icon_width = 21;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#leftImage}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_leftImage = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#leftVisibility}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_leftVisibility = 10;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#rightImage}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_rightImage = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#rightVisibility}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_rightVisibility = 11;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#context_bg}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_context_bg = 18;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#secretable}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_secretable = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#subText}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_subText = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#subTextSize}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_subTextSize = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleBackground}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleClickable}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleClickable = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleColor}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleText}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleText = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleTextSize}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleTextSize = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_bg}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_bg = 13;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_font_color}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_font_color = 14;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_font_size}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_font_size = 15;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_icon_height}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_icon_height = 17;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_icon_width}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_icon_width = 16;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#background}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_android_background = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#centered}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_centered = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#fillColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_fillColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#pageColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_pageColor = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#radius}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_radius = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#radiusPage}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_radiusPage = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#snap}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_snap = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#strokeColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_strokeWidth = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#calendarViewShown}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_calendarViewShown = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#endYear}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        @Deprecated
        public static final int DatePicker_endYear = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalLayout}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_internalLayout = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maxDate}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_maxDate = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#minDate}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_minDate = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#spinnersShown}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_spinnersShown = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#startYear}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        @Deprecated
        public static final int DatePicker_startYear = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#click_remove_id}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_click_remove_id = 16;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#collapsed_height}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_collapsed_height = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_enabled}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_enabled = 10;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_handle_id}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_handle_id = 14;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_scroll_start}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_scroll_start = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_start_mode}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_start_mode = 13;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drop_animation_duration}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drop_animation_duration = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#fling_handle_id}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_fling_handle_id = 15;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#float_alpha}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_float_alpha = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#float_background_color}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_float_background_color = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#max_drag_scroll_speed}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remove_animation_duration}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_remove_animation_duration = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remove_enabled}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_remove_enabled = 12;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remove_mode}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_remove_mode = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#slide_shuffle_speed}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_slide_shuffle_speed = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#sort_enabled}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_sort_enabled = 11;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#track_drag_sort}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_track_drag_sort = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#use_default_controller}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_use_default_controller = 17;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppIconName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppIconName = 18;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppIconUrl}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppIconUrl = 19;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppNameCN}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppNameCN = 17;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppName = 16;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#DownloadUrl}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_DownloadUrl = 20;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#Version}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_Version = 21;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#aliasTitle}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_aliasTitle = 10;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#aliasTitleBackground}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_aliasTitleBackground = 12;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#background}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_background = 14;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#cellDefImage}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_cellDefImage = 11;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#className}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_className = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#container}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_container = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#icon}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_icon = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#modeSelect}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_modeSelect = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#packageName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_packageName = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remark}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_remark = 22;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#screen}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_screen = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#spanX}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_spanX = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#spanY}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_spanY = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#uri}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_uri = 13;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#viewName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_viewName = 15;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#x}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_x = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#y}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_y = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#cellX}
         * attribute's value can be found in the {@link #Magcomm} array.
         */
        public static final int Magcomm_cellX = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#cellY}
         * attribute's value can be found in the {@link #Magcomm} array.
         */
        public static final int Magcomm_cellY = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalLayout}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalLayout = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMaxHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMaxHeight = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMaxWidth}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMaxWidth = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMinHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMinHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMinWidth}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMinWidth = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#selectionDivider}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_selectionDivider = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#selectionDividerHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_selectionDividerHeight = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#selectionDividersDistance}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_selectionDividersDistance = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#solidColor}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_solidColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#virtualButtonPressedDrawable}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_virtualButtonPressedDrawable = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#borderRadius}
         * attribute's value can be found in the {@link #RoundImageView} array.
         */
        public static final int RoundImageView_borderRadius = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#type}
         * attribute's value can be found in the {@link #RoundImageView} array.
         */
        public static final int RoundImageView_type = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#effectiveLength}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_effectiveLength = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#effectiveVelocity}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_effectiveVelocity = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskText}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskText = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskTextMarginLeft}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskTextMarginLeft = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskTextMarginTop}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskTextMarginTop = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskTextSize}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskTextSize = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#slidableLength}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_slidableLength = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#slider}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_slider = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#sliderMarginLeft}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_sliderMarginLeft = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#sliderMarginTop}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_sliderMarginTop = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalLayout}
         * attribute's value can be found in the {@link #TimePicker} array.
         */
        public static final int TimePicker_internalLayout = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiCirclePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiIconPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiLinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiTabPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiTitlePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiUnderlinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#center_color}
         * attribute's value can be found in the {@link #color_picker} array.
         */
        public static final int color_picker_center_color = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#center_radius}
         * attribute's value can be found in the {@link #color_picker} array.
         */
        public static final int color_picker_center_radius = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#circle_radius}
         * attribute's value can be found in the {@link #color_picker} array.
         */
        public static final int color_picker_circle_radius = 0;

        /**
         * Attributes that can be used with a ActionBar.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ActionBar_title com.zallavo.downloadprovider:title}</code></td><td></td></tr>
         * </table>
         * @see #ActionBar_title
         */
        public static final int[] ActionBar = {
            0x7f010066
        };
        /**
         * Attributes that can be used with a CareStyle.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CareStyle_context_bg com.zallavo.downloadprovider:context_bg}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_dialogTitleBackground com.zallavo.downloadprovider:dialogTitleBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_font_color com.zallavo.downloadprovider:item_font_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_font_size com.zallavo.downloadprovider:item_font_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_icon_height com.zallavo.downloadprovider:item_icon_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_icon_width com.zallavo.downloadprovider:item_icon_width}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_leftImage com.zallavo.downloadprovider:leftImage}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_leftVisibility com.zallavo.downloadprovider:leftVisibility}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_rightImage com.zallavo.downloadprovider:rightImage}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_rightVisibility com.zallavo.downloadprovider:rightVisibility}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_secretable com.zallavo.downloadprovider:secretable}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_subText com.zallavo.downloadprovider:subText}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_subTextSize com.zallavo.downloadprovider:subTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleBackground com.zallavo.downloadprovider:titleBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleClickable com.zallavo.downloadprovider:titleClickable}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleColor com.zallavo.downloadprovider:titleColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleText com.zallavo.downloadprovider:titleText}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleTextSize com.zallavo.downloadprovider:titleTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_bg com.zallavo.downloadprovider:title_bg}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_font_color com.zallavo.downloadprovider:title_font_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_font_size com.zallavo.downloadprovider:title_font_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_icon_height com.zallavo.downloadprovider:title_icon_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_icon_width com.zallavo.downloadprovider:title_icon_width}</code></td><td></td></tr>
         * </table>
         * @see #CareStyle_context_bg
         * @see #CareStyle_dialogTitleBackground
         * @see #CareStyle_item_font_color
         * @see #CareStyle_item_font_size
         * @see #CareStyle_item_icon_height
         * @see #CareStyle_item_icon_width
         * @see #CareStyle_leftImage
         * @see #CareStyle_leftVisibility
         * @see #CareStyle_rightImage
         * @see #CareStyle_rightVisibility
         * @see #CareStyle_secretable
         * @see #CareStyle_subText
         * @see #CareStyle_subTextSize
         * @see #CareStyle_titleBackground
         * @see #CareStyle_titleClickable
         * @see #CareStyle_titleColor
         * @see #CareStyle_titleText
         * @see #CareStyle_titleTextSize
         * @see #CareStyle_title_bg
         * @see #CareStyle_title_font_color
         * @see #CareStyle_title_font_size
         * @see #CareStyle_title_icon_height
         * @see #CareStyle_title_icon_width
         */
        public static final int[] CareStyle = {
            0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
            0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056,
            0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a,
            0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e,
            0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
            0x7f010063, 0x7f010064, 0x7f010065
        };
        /**
         * Attributes that can be used with a CirclePageIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_centered com.zallavo.downloadprovider:centered}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_fillColor com.zallavo.downloadprovider:fillColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_pageColor com.zallavo.downloadprovider:pageColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_radius com.zallavo.downloadprovider:radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_radiusPage com.zallavo.downloadprovider:radiusPage}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_snap com.zallavo.downloadprovider:snap}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_strokeColor com.zallavo.downloadprovider:strokeColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.zallavo.downloadprovider:strokeWidth}</code></td><td></td></tr>
         * </table>
         * @see #CirclePageIndicator_android_background
         * @see #CirclePageIndicator_android_orientation
         * @see #CirclePageIndicator_centered
         * @see #CirclePageIndicator_fillColor
         * @see #CirclePageIndicator_pageColor
         * @see #CirclePageIndicator_radius
         * @see #CirclePageIndicator_radiusPage
         * @see #CirclePageIndicator_snap
         * @see #CirclePageIndicator_strokeColor
         * @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f01006d, 0x7f01006e,
            0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072,
            0x7f010073, 0x7f010074
        };
        /**
         * Attributes that can be used with a DatePicker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #DatePicker_calendarViewShown com.zallavo.downloadprovider:calendarViewShown}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_endYear com.zallavo.downloadprovider:endYear}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_internalLayout com.zallavo.downloadprovider:internalLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_maxDate com.zallavo.downloadprovider:maxDate}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_minDate com.zallavo.downloadprovider:minDate}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_spinnersShown com.zallavo.downloadprovider:spinnersShown}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_startYear com.zallavo.downloadprovider:startYear}</code></td><td></td></tr>
         * </table>
         * @see #DatePicker_calendarViewShown
         * @see #DatePicker_endYear
         * @see #DatePicker_internalLayout
         * @see #DatePicker_maxDate
         * @see #DatePicker_minDate
         * @see #DatePicker_spinnersShown
         * @see #DatePicker_startYear
         */
        public static final int[] DatePicker = {
            0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
            0x7f010034, 0x7f010035, 0x7f010036
        };
        /**
         * Attributes that can be used with a DragSortListView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #DragSortListView_click_remove_id com.zallavo.downloadprovider:click_remove_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_collapsed_height com.zallavo.downloadprovider:collapsed_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_enabled com.zallavo.downloadprovider:drag_enabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_handle_id com.zallavo.downloadprovider:drag_handle_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_scroll_start com.zallavo.downloadprovider:drag_scroll_start}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_start_mode com.zallavo.downloadprovider:drag_start_mode}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drop_animation_duration com.zallavo.downloadprovider:drop_animation_duration}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_fling_handle_id com.zallavo.downloadprovider:fling_handle_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_float_alpha com.zallavo.downloadprovider:float_alpha}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_float_background_color com.zallavo.downloadprovider:float_background_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_max_drag_scroll_speed com.zallavo.downloadprovider:max_drag_scroll_speed}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_remove_animation_duration com.zallavo.downloadprovider:remove_animation_duration}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_remove_enabled com.zallavo.downloadprovider:remove_enabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_remove_mode com.zallavo.downloadprovider:remove_mode}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_slide_shuffle_speed com.zallavo.downloadprovider:slide_shuffle_speed}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_sort_enabled com.zallavo.downloadprovider:sort_enabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_track_drag_sort com.zallavo.downloadprovider:track_drag_sort}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_use_default_controller com.zallavo.downloadprovider:use_default_controller}</code></td><td></td></tr>
         * </table>
         * @see #DragSortListView_click_remove_id
         * @see #DragSortListView_collapsed_height
         * @see #DragSortListView_drag_enabled
         * @see #DragSortListView_drag_handle_id
         * @see #DragSortListView_drag_scroll_start
         * @see #DragSortListView_drag_start_mode
         * @see #DragSortListView_drop_animation_duration
         * @see #DragSortListView_fling_handle_id
         * @see #DragSortListView_float_alpha
         * @see #DragSortListView_float_background_color
         * @see #DragSortListView_max_drag_scroll_speed
         * @see #DragSortListView_remove_animation_duration
         * @see #DragSortListView_remove_enabled
         * @see #DragSortListView_remove_mode
         * @see #DragSortListView_slide_shuffle_speed
         * @see #DragSortListView_sort_enabled
         * @see #DragSortListView_track_drag_sort
         * @see #DragSortListView_use_default_controller
         */
        public static final int[] DragSortListView = {
            0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078,
            0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c,
            0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080,
            0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
            0x7f010085, 0x7f010086
        };
        /**
         * Attributes that can be used with a Favorite.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Favorite_AppIconName com.zallavo.downloadprovider:AppIconName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_AppIconUrl com.zallavo.downloadprovider:AppIconUrl}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_AppNameCN com.zallavo.downloadprovider:AppNameCN}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_AppName com.zallavo.downloadprovider:AppName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_DownloadUrl com.zallavo.downloadprovider:DownloadUrl}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_Version com.zallavo.downloadprovider:Version}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_aliasTitle com.zallavo.downloadprovider:aliasTitle}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_aliasTitleBackground com.zallavo.downloadprovider:aliasTitleBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_background com.zallavo.downloadprovider:background}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_cellDefImage com.zallavo.downloadprovider:cellDefImage}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_className com.zallavo.downloadprovider:className}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_container com.zallavo.downloadprovider:container}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_icon com.zallavo.downloadprovider:icon}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_modeSelect com.zallavo.downloadprovider:modeSelect}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_packageName com.zallavo.downloadprovider:packageName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_remark com.zallavo.downloadprovider:remark}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_screen com.zallavo.downloadprovider:screen}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_spanX com.zallavo.downloadprovider:spanX}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_spanY com.zallavo.downloadprovider:spanY}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_uri com.zallavo.downloadprovider:uri}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_viewName com.zallavo.downloadprovider:viewName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_x com.zallavo.downloadprovider:x}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_y com.zallavo.downloadprovider:y}</code></td><td></td></tr>
         * </table>
         * @see #Favorite_AppIconName
         * @see #Favorite_AppIconUrl
         * @see #Favorite_AppNameCN
         * @see #Favorite_AppName
         * @see #Favorite_DownloadUrl
         * @see #Favorite_Version
         * @see #Favorite_aliasTitle
         * @see #Favorite_aliasTitleBackground
         * @see #Favorite_background
         * @see #Favorite_cellDefImage
         * @see #Favorite_className
         * @see #Favorite_container
         * @see #Favorite_icon
         * @see #Favorite_modeSelect
         * @see #Favorite_packageName
         * @see #Favorite_remark
         * @see #Favorite_screen
         * @see #Favorite_spanX
         * @see #Favorite_spanY
         * @see #Favorite_uri
         * @see #Favorite_viewName
         * @see #Favorite_x
         * @see #Favorite_y
         */
        public static final int[] Favorite = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018
        };
        /**
         * Attributes that can be used with a Magcomm.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Magcomm_cellX com.zallavo.downloadprovider:cellX}</code></td><td></td></tr>
         * <tr><td><code>{@link #Magcomm_cellY com.zallavo.downloadprovider:cellY}</code></td><td></td></tr>
         * </table>
         * @see #Magcomm_cellX
         * @see #Magcomm_cellY
         */
        public static final int[] Magcomm = {
            0x7f010000, 0x7f010001
        };
        /**
         * Attributes that can be used with a NumberPicker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #NumberPicker_internalLayout com.zallavo.downloadprovider:internalLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMaxHeight com.zallavo.downloadprovider:internalMaxHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMaxWidth com.zallavo.downloadprovider:internalMaxWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMinHeight com.zallavo.downloadprovider:internalMinHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMinWidth com.zallavo.downloadprovider:internalMinWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_selectionDivider com.zallavo.downloadprovider:selectionDivider}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_selectionDividerHeight com.zallavo.downloadprovider:selectionDividerHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_selectionDividersDistance com.zallavo.downloadprovider:selectionDividersDistance}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_solidColor com.zallavo.downloadprovider:solidColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_virtualButtonPressedDrawable com.zallavo.downloadprovider:virtualButtonPressedDrawable}</code></td><td></td></tr>
         * </table>
         * @see #NumberPicker_internalLayout
         * @see #NumberPicker_internalMaxHeight
         * @see #NumberPicker_internalMaxWidth
         * @see #NumberPicker_internalMinHeight
         * @see #NumberPicker_internalMinWidth
         * @see #NumberPicker_selectionDivider
         * @see #NumberPicker_selectionDividerHeight
         * @see #NumberPicker_selectionDividersDistance
         * @see #NumberPicker_solidColor
         * @see #NumberPicker_virtualButtonPressedDrawable
         */
        public static final int[] NumberPicker = {
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f010036
        };
        /**
         * Attributes that can be used with a RoundImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RoundImageView_borderRadius com.zallavo.downloadprovider:borderRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundImageView_type com.zallavo.downloadprovider:type}</code></td><td></td></tr>
         * </table>
         * @see #RoundImageView_borderRadius
         * @see #RoundImageView_type
         */
        public static final int[] RoundImageView = {
            0x7f010087, 0x7f010088
        };
        /**
         * Attributes that can be used with a SlideView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SlideView_effectiveLength com.zallavo.downloadprovider:effectiveLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_effectiveVelocity com.zallavo.downloadprovider:effectiveVelocity}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskText com.zallavo.downloadprovider:maskText}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskTextMarginLeft com.zallavo.downloadprovider:maskTextMarginLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskTextMarginTop com.zallavo.downloadprovider:maskTextMarginTop}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskTextSize com.zallavo.downloadprovider:maskTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_slidableLength com.zallavo.downloadprovider:slidableLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_slider com.zallavo.downloadprovider:slider}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_sliderMarginLeft com.zallavo.downloadprovider:sliderMarginLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_sliderMarginTop com.zallavo.downloadprovider:sliderMarginTop}</code></td><td></td></tr>
         * </table>
         * @see #SlideView_effectiveLength
         * @see #SlideView_effectiveVelocity
         * @see #SlideView_maskText
         * @see #SlideView_maskTextMarginLeft
         * @see #SlideView_maskTextMarginTop
         * @see #SlideView_maskTextSize
         * @see #SlideView_slidableLength
         * @see #SlideView_slider
         * @see #SlideView_sliderMarginLeft
         * @see #SlideView_sliderMarginTop
         */
        public static final int[] SlideView = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022
        };
        /**
         * Attributes that can be used with a TimePicker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #TimePicker_internalLayout com.zallavo.downloadprovider:internalLayout}</code></td><td></td></tr>
         * </table>
         * @see #TimePicker_internalLayout
         */
        public static final int[] TimePicker = {
            0x7f010036
        };
        /**
         * Attributes that can be used with a ViewPagerIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle com.zallavo.downloadprovider:vpiCirclePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle com.zallavo.downloadprovider:vpiIconPageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle com.zallavo.downloadprovider:vpiLinePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle com.zallavo.downloadprovider:vpiTabPageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle com.zallavo.downloadprovider:vpiTitlePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle com.zallavo.downloadprovider:vpiUnderlinePageIndicatorStyle}</code></td><td></td></tr>
         * </table>
         * @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
         * @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
         * @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
            0x7f01006b, 0x7f01006c
        };
        /**
         * Attributes that can be used with a color_picker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #color_picker_center_color com.zallavo.downloadprovider:center_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #color_picker_center_radius com.zallavo.downloadprovider:center_radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #color_picker_circle_radius com.zallavo.downloadprovider:circle_radius}</code></td><td></td></tr>
         * </table>
         * @see #color_picker_center_color
         * @see #color_picker_center_radius
         * @see #color_picker_circle_radius
         */
        public static final int[] color_picker = {
            0x7f010089, 0x7f01008a, 0x7f01008b
        };
    };

    public static final class xml {
        public static final int channel = 0x7f050000;
        public static final int default_workspace = 0x7f050001;
        public static final int default_workspace_net = 0x7f050002;
        public static final int expand_default_workspace = 0x7f050003;
        public static final int preferences = 0x7f050004;
        public static final int settings = 0x7f050005;
        public static final int skin = 0x7f050006;
        public static final int tools_app = 0x7f050007;
        public static final int widget_provider_info = 0x7f050008;
    }

    public static final class style {
        public static final int AboutText = 0x7f080024;
        public static final int AboutVersionDesc = 0x7f080023;
        public static final int ActivityScale = 0x7f080009;
        public static final int AnimImageScale = 0x7f080007;
        public static final int AnimationActivity = 0x7f080005;
        public static final int AppBaseTheme = 0x7f08004c;
        public static final int CareAnimation = 0x7f08004b;
        public static final int CareAnimationActivity = 0x7f080051;
        public static final int CareDialogButtonStyle = 0x7f080041;
        public static final int CareNotitle = 0x7f08005d;
        public static final int CareSurnameAnim = 0x7f080059;
        public static final int CareTextAppearance_Holo_Light_Large = 0x7f08005e;
        public static final int CareTextAppearance_Holo_Light_Medium = 0x7f08005f;
        public static final int CareTextStyle = 0x7f080058;
        public static final int CareTextStyle_black = 0x7f080057;
        public static final int CareTheme = 0x7f080050;
        public static final int CareWidget_TextView_ListSeparator = 0x7f080060;
        public static final int Care_ActionBar = 0x7f080052;
        public static final int Care_ActionBarPrimary = 0x7f080053;
        public static final int ContactPickerLayout = 0x7f080056;
        public static final int ContactPickerTheme = 0x7f080055;
        public static final int DialogWindowTitle = 0x7f08003f;
        public static final int DialtactsDigitsTextAppearance = 0x7f08003b;
        public static final int DialtactsTheme = 0x7f08003c;
        public static final int EmptyTextStyle = 0x7f080048;
        public static final int FeatureButtonStyle = 0x7f080047;
        public static final int GroupActivityStyle = 0x7f080002;
        public static final int HorizontalLine = 0x7f080049;
        public static final int I99CallLogTheme = 0x7f08003d;
        public static final int I99ConcernButtonStyle = 0x7f08003a;
        public static final int I99ContactListSeparatorTextViewStyle = 0x7f080039;
        public static final int I99Dialog = 0x7f080022;
        public static final int I99DialogAnim = 0x7f080031;
        public static final int I99DialogStyle = 0x7f08002c;
        public static final int I99DialogStyle2 = 0x7f08002d;
        public static final int I99DialogStyle_Button = 0x7f080030;
        public static final int I99DialogStyle_Content = 0x7f08002f;
        public static final int I99DialogStyle_Title = 0x7f08002e;
        public static final int I99GroupActivityStyle = 0x7f080033;
        public static final int I99GroupBuStyle = 0x7f080034;
        public static final int I99HorizontalLine = 0x7f080037;
        public static final int I99MenuButtonStyle = 0x7f080021;
        public static final int I99StoreToButtonStyle = 0x7f080035;
        public static final int I99SurnameAnim = 0x7f080032;
        public static final int I99TopBarLine = 0x7f080036;
        public static final int I99VerticalLine = 0x7f080038;
        public static final int ICareThemeBlue = 0x7f08004f;
        public static final int ICareThemeDefault = 0x7f08004d;
        public static final int ICareThemeDefaultFullScreen = 0x7f08004e;
        public static final int KookDialog = 0x7f080064;
        public static final int KookDialog_Classical = 0x7f08006a;
        public static final int KookDialog_ClassicalContacts = 0x7f080073;
        public static final int KookDialog_Default = 0x7f080067;
        public static final int KookDialog_DefaultContacts = 0x7f080070;
        public static final int KookDialogContacts = 0x7f08006d;
        public static final int LoadingDialog = 0x7f080046;
        public static final int MagcommDialog = 0x7f080020;
        public static final int MyDialog = 0x7f080006;
        public static final int NotificationPrimaryText = 0x7f08005a;
        public static final int NotificationSecondaryText = 0x7f08005c;
        public static final int NotificationSubjectText = 0x7f08005b;
        public static final int OptionDialogAnim = 0x7f080045;
        public static final int OptionDialogStyle = 0x7f080044;
        public static final int PeopleTheme = 0x7f080054;
        public static final int ProgressBar_Mini = 0x7f080001;
        public static final int Scale = 0x7f080008;
        public static final int TextAppearanceDialogWindowTitle = 0x7f08003e;
        public static final int Theme = 0x7f080004;
        public static final int ThemeContacts = 0x7f08006c;
        public static final int ThemeContacts_ClassicalContacts = 0x7f080072;
        public static final int ThemeContacts_DefaultContacts = 0x7f08006f;
        public static final int ThemeDialogAlertMagcomm = 0x7f080040;
        public static final int Theme_Classical = 0x7f080069;
        public static final int Theme_Default = 0x7f080066;
        public static final int Theme_Translucent = 0x7f080000;
        public static final int Theme_Wallpaper = 0x7f080003;
        public static final int TopBarStlye = 0x7f080065;
        public static final int TopBarStlyeContacts = 0x7f08006e;
        public static final int TopBarStlye_Classical = 0x7f08006b;
        public static final int TopBarStlye_ClassicalContacts = 0x7f080074;
        public static final int TopBarStlye_Default = 0x7f080068;
        public static final int TopBarStlye_DefaultContacts = 0x7f080071;
        public static final int Transparent = 0x7f08001d;
        public static final int btn_bottom_black = 0x7f08001e;
        public static final int cell_icon_layout = 0x7f080016;
        public static final int cell_info_text = 0x7f080017;
        public static final int deletecontactdialog = 0x7f080061;
        public static final int huangli_des_style = 0x7f080043;
        public static final int huangli_title_style = 0x7f080042;
        public static final int i99ButtonTextStyle = 0x7f08002a;
        public static final int i99TextStyle = 0x7f080026;
        public static final int i99TextStyle_black = 0x7f080028;
        public static final int i99TextStyle_black_summery = 0x7f080029;
        public static final int i99TextStyle_topbar = 0x7f080027;
        public static final int i99_call_detail_text_style = 0x7f08002b;
        public static final int i99_dialpad_number_style = 0x7f080025;
        public static final int menushow = 0x7f08000a;
        public static final int mystyle = 0x7f080063;
        public static final int option_dialog_button = 0x7f08001a;
        public static final int option_dialog_button_only = 0x7f08001b;
        public static final int option_dialog_button_only_last = 0x7f08001c;
        public static final int option_dialog_editlayout = 0x7f080018;
        public static final int option_dialog_title = 0x7f080019;
        public static final int ruyisetting_arrow_sytle = 0x7f080012;
        public static final int ruyisetting_content_sytle = 0x7f080011;
        public static final int ruyisetting_info_sytle = 0x7f08000f;
        public static final int ruyisetting_openoff_sytle = 0x7f080013;
        public static final int ruyisetting_rightlayout_sytle = 0x7f080010;
        public static final int ruyisetting_theme_sytle = 0x7f080014;
        public static final int ruyiui_tobbar_imagebutton = 0x7f08000d;
        public static final int ruyiui_tobbar_imagebutton_right = 0x7f08000e;
        public static final int ruyiui_tobbar_layout = 0x7f08000c;
        public static final int ruyiui_tobbar_textview_cancel_title_2 = 0x7f08001f;
        public static final int shadow_black = 0x7f080015;
        public static final int shareDialogTheme = 0x7f080062;
        public static final int text_style = 0x7f08004a;
        public static final int topbar_middle = 0x7f08000b;
    }

    public static final class string {
        public static final int Assist_complete = 0x7f07006b;
        public static final int Close_the_WLAN_network = 0x7f070061;
        public static final int Connect_to_the_wireless_network = 0x7f070066;
        public static final int Desktop_lock_screen_calls = 0x7f070053;
        public static final int Disconnect_the_wireless_network = 0x7f070063;
        public static final int Enter_the_password = 0x7f070068;
        public static final int Enter_the_wireless_network_Settings = 0x7f07006c;
        public static final int Family_account = 0x7f070057;
        public static final int Jump = 0x7f0701ce;
        public static final int Mobile_Internet = 0x7f070045;
        public static final int No_Number_Phone = 0x7f070190;
        public static final int No_SIM_card = 0x7f07003f;
        public static final int Parents_full_version = 0x7f070056;
        public static final int Select_the_network = 0x7f070067;
        public static final int Specific_opening_way = 0x7f070064;
        public static final int Success = 0x7f0700a7;
        public static final int The_TAB_setting = 0x7f07004c;
        public static final int Turn_on_WLAN_switch = 0x7f070065;
        public static final int Wireless_local_area_network = 0x7f070042;
        public static final int abbrev_wday_month_day_no_year = 0x7f0700b8;
        public static final int about_care_os = 0x7f070126;
        public static final int about_checking_newest_version = 0x7f070128;
        public static final int about_checking_newest_version_too = 0x7f070129;
        public static final int about_download = 0x7f070133;
        public static final int about_downloaded_hint = 0x7f070130;
        public static final int about_downloading_hint = 0x7f07012f;
        public static final int about_file_error = 0x7f07012c;
        public static final int about_have_a_newer_version = 0x7f07012b;
        public static final int about_install = 0x7f070132;
        public static final int about_net_error = 0x7f07012a;
        public static final int about_newest = 0x7f07012e;
        public static final int about_ok = 0x7f070135;
        public static final int about_unexpected = 0x7f07012d;
        public static final int about_version_format = 0x7f070127;
        public static final int about_vertion_install_failed = 0x7f070131;
        public static final int action_settings = 0x7f0701bd;
        public static final int activity_not_found = 0x7f070085;
        public static final int add = 0x7f0700a9;
        public static final int added = 0x7f0701c3;
        public static final int adding_recipients = 0x7f07025c;
        public static final int alarm_size = 0x7f07007e;
        public static final int album_missing = 0x7f0700c1;
        public static final int alis_album = 0x7f0700f0;
        public static final int alis_almanac = 0x7f0700f1;
        public static final int alis_download_center = 0x7f0700ef;
        public static final int all_app_name = 0x7f070040;
        public static final int all_contact = 0x7f0701b4;
        public static final int all_contacts = 0x7f070271;
        public static final int all_rights_reserved = 0x7f0701fa;
        public static final int am = 0x7f0700ca;
        public static final int android_system = 0x7f070059;
        public static final int app_default_title = 0x7f070086;
        public static final int app_name = 0x7f070036;
        public static final int app_name_album = 0x7f07010b;
        public static final int app_name_applications = 0x7f070112;
        public static final int app_name_calculator = 0x7f070117;
        public static final int app_name_calendar = 0x7f070111;
        public static final int app_name_camera = 0x7f070109;
        public static final int app_name_contact = 0x7f07010a;
        public static final int app_name_deskclock = 0x7f07010e;
        public static final int app_name_downloadcenter = 0x7f070118;
        public static final int app_name_flash_light = 0x7f07011c;
        public static final int app_name_game = 0x7f070113;
        public static final int app_name_instructions = 0x7f070116;
        public static final int app_name_internet_navigation = 0x7f070119;
        public static final int app_name_ishare = 0x7f07011d;
        public static final int app_name_music = 0x7f070110;
        public static final int app_name_music_widget = 0x7f07010c;
        public static final int app_name_radio = 0x7f07010d;
        public static final int app_name_scan = 0x7f07011b;
        public static final int app_name_sos = 0x7f070115;
        public static final int app_name_tool = 0x7f07011a;
        public static final int app_name_video = 0x7f07010f;
        public static final int app_name_wechart = 0x7f070114;
        public static final int app_not_exist_to_replace = 0x7f0702b6;
        public static final int app_version_name = 0x7f07003c;
        public static final int attachment_audio = 0x7f0702a3;
        public static final int attachment_picture = 0x7f0702a6;
        public static final int attachment_slideshow = 0x7f0702a4;
        public static final int attachment_video = 0x7f0702a5;
        public static final int audiofocus_request_failed_message = 0x7f0701e7;
        public static final int availmemory = 0x7f070090;
        public static final int big = 0x7f070079;
        public static final int bluetooth_hid_lable = 0x7f0701c9;
        public static final int bootaudio_setting = 0x7f070213;
        public static final int btn_default = 0x7f07009b;
        public static final int button_cancel_download = 0x7f070015;
        public static final int button_queue_for_wifi = 0x7f070014;
        public static final int button_start_now = 0x7f070016;
        public static final int call = 0x7f0701a6;
        public static final int call_button_string = 0x7f0700f7;
        public static final int call_log = 0x7f070196;
        public static final int call_times = 0x7f07019e;
        public static final int cancel = 0x7f070037;
        public static final int cancel_running_download = 0x7f070033;
        public static final int cancle = 0x7f0702bc;
        public static final int cannot_send_message = 0x7f070250;
        public static final int cannot_send_message_reason = 0x7f070253;
        public static final int peltebex_care_apk = 0x7f0702cf;
        public static final int care_add_new_message = 0x7f070221;
        public static final int care_all_name = 0x7f07024d;
        public static final int care_cancel = 0x7f07022a;
        public static final int care_copy = 0x7f070276;
        public static final int care_copy_successed = 0x7f070278;
        public static final int care_delete_cancel = 0x7f070239;
        public static final int care_delete_contact = 0x7f0702b0;
        public static final int care_delete_dialog_content = 0x7f070237;
        public static final int care_delete_dialog_title = 0x7f070236;
        public static final int care_delete_no_item = 0x7f07022f;
        public static final int care_delete_ok = 0x7f070238;
        public static final int care_detail = 0x7f070277;
        public static final int care_draft = 0x7f0702c6;
        public static final int care_edit = 0x7f070275;
        public static final int care_input_hint = 0x7f07022b;
        public static final int care_none_select = 0x7f07024f;
        public static final int care_option = 0x7f070225;
        public static final int care_os_update = 0x7f070134;
        public static final int care_recipent_hint = 0x7f07022e;
        public static final int care_recipents_error = 0x7f070235;
        public static final int care_recipents_null = 0x7f070234;
        public static final int care_reply = 0x7f07022d;
        public static final int care_search = 0x7f07024c;
        public static final int care_sel_all = 0x7f070227;
        public static final int care_sel_del = 0x7f070226;
        public static final int care_sel_unall = 0x7f070228;
        public static final int care_selected_item_count = 0x7f0702b1;
        public static final int care_send = 0x7f07022c;
        public static final int care_settings = 0x7f0702c5;
        public static final int care_sms_del = 0x7f070222;
        public static final int care_sms_delived = 0x7f070233;
        public static final int care_sms_forward = 0x7f07027b;
        public static final int care_sms_loading = 0x7f070247;
        public static final int care_sms_successed = 0x7f070231;
        public static final int care_warm_notice = 0x7f070224;
        public static final int care_worm_message = 0x7f07024a;
        public static final int caremms = 0x7f070220;
        public static final int cb_default_channel_name = 0x7f07023f;
        public static final int channellife = 0x7f0700d1;
        public static final int check = 0x7f070106;
        public static final int chongsha = 0x7f0701d1;
        public static final int city_exist = 0x7f07020f;
        public static final int clearapp = 0x7f07008e;
        public static final int close = 0x7f070044;
        public static final int configure_style1_text = 0x7f0700bc;
        public static final int configure_style2_text = 0x7f0700bd;
        public static final int configure_style3_text = 0x7f0700be;
        public static final int configure_style4_text = 0x7f0700bf;
        public static final int confirm_clear_search_text = 0x7f07029f;
        public static final int confirm_clear_search_title = 0x7f07029e;
        public static final int confirm_delete_all_conversations = 0x7f07024b;
        public static final int confirm_dialog_title = 0x7f070223;
        public static final int connection_is_successful = 0x7f070069;
        public static final int contact = 0x7f070197;
        public static final int contact_detail = 0x7f0701bb;
        public static final int contact_is_no_number = 0x7f070120;
        public static final int contactsList = 0x7f0701d0;
        public static final int contacts_exist_to_name_and_number = 0x7f0702b4;
        public static final int contacts_show = 0x7f0701ba;
        public static final int contacts_speech = 0x7f0700c7;
    }
}
