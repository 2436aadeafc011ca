/*
 * Holds the reader screen's views, all under one drawer root: the page view, top and bottom
 * panels, catalog and bookmark lists, status layouts, overlays and a nested guide binding. inflate
 * inflates the reader layout and hands the root to bind. bind walks the required ids in one fixed
 * nested chain and throws a NullPointerException naming the first absent one. If every id is
 * found, it calls the constructor, which also gives several views second names and looks up a few
 * more views inside two containers. getRoot returns the drawer root.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.belvenix.app.ui.reader.GuideLayout;
import com.belvenix.app.ui.reader.ReaderSettingView;
import com.belvenix.app.ui.reader.mark.CustomDrawerLayout;
import com.belvenix.app.widgets.LimitChronometer;
import com.belvenix.app.widgets.LoadingView;
import com.welvano.app.view.ReaderView;

import dmw.mangacat.app.R;

import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.CustomTouchView;

/**
 * Every alias field points at the same object as its primary field. Changing visibility, listeners
 * or content through either name affects the one view.
 */
public final class ReaderBinding implements ViewBinding {
    /**
     * The inflated root itself. bind passes the same object for readerRoot, so the two fields are
     * always one view.
     */
    public final CustomDrawerLayout readerDrawer;
  /** The same view as readerDrawer, under the name the screen code uses. */
  public final CustomDrawerLayout drawerLayout;
    public final LinearLayout bookmarkView;
    public final StatusLayout bookmarkStatus;
    public final RecyclerView bookmarksList;
  /** The same view as bookmarksList, under the name the screen code uses. */
  public final RecyclerView bookmarkList;
    public final TextView chaptersTotalDes;
    public final FrameLayout drawerViewContent;
  /** The same view as drawerViewContent, under the name the screen code uses. */
  public final FrameLayout drawerContent;
    /**
     * Found by bind with gift_success_frame; gift_success_image is a separate required lookup, so
     * both must exist even if only one is used.
     */
    public final FrameLayout giftSuccessFrame;
    public final AppCompatImageView giftSuccessImage;
    public final GuideLayout guideLayout;
    public final ShapeableImageView indexBookImage;
    /**
     * A LimitChronometer from limit_time. Like every stored view, its absence makes bind throw,
     * not leave this null.
     */
    public final LimitChronometer limitTime;
    public final TextView readerBookName;
    public final ConstraintLayout readerBottomPanel;
  /** The same view as readerBottomPanel, under the name the screen code uses. */
  public final ConstraintLayout bottomBar;
    public final ListView readerCatalog;
  /** The same view as readerCatalog, under the name the screen code uses. */
  public final ListView chapterList;
  /** The same view as readerCatalog, under the name the screen code uses. */
  public final ListView chapterListView;
  /** The same view as readerCatalog, under the name the screen code uses. */
  public final ListView catalogList;
    public final AppCompatTextView readerCatalogCurrentChapter;
    public final InsetsHeaderLayout readerCatalogPanel;
    public final FrameLayout readerCatalogPositionPointer;
  /** The same view as readerCatalogPositionPointer, under the name the screen code uses. */
  public final FrameLayout catalogLocate;
    public final AppCompatTextView readerCatalogPositionPointerBottom;
    public final AppCompatTextView readerCatalogPositionPointerTop;
    public final StatusLayout readerCatalogState;
  /** The same view as readerCatalogState, under the name the screen code uses. */
  public final StatusLayout catalogStatus;
    public final FrameLayout readerContainer;
    /**
     * Same object as readerDrawer because bind passes the cast root in both argument positions.
     */
    public final CustomDrawerLayout readerRoot;
    /**
     * Not a view but a nested binding built by ReaderGuidelinesBinding.bind from the reader_guider
     * child. The outer bind fails if that child is missing.
     */
    public final ReaderGuidelinesBinding readerGuider;
  /** The same view as readerGuider, under the name the screen code uses. */
  public final ReaderGuidelinesBinding guideReader;
    public final LoadingView readerLoadingIndicator;
  /** The same view as readerLoadingIndicator, under the name the screen code uses. */
  public final LoadingView loadingView;
    public final ReaderView readerPageView;
  /** The same view as readerPageView, under the name the screen code uses. */
  public final ReaderView readerView;
    public final FrameLayout readerSettingAddLibraryContainer;
    public final FrameLayout readerSettingBackground;
    public final FrameLayout readerSettingOutline;
  /** The same view as readerSettingOutline, under the name the screen code uses. */
  public final FrameLayout outlineView;
  /** The same view as readerSettingOutline, under the name the screen code uses. */
  public final FrameLayout readerOutline;
    public final ReaderSettingView readerSettingView;
  /** The same view as readerSettingView, under the name the screen code uses. */
  public final ReaderSettingView menuPanel;
  /** The settings panel again, as the night-mode toggle sets its theme choice (setTheme checks that theme's radio). */
  public final ReaderSettingView themeLayout;
    public final StatusLayout readerStatus;
    public final AppCompatTextView tableContent;
  /** The same view as tableContent, under the name the screen code uses. */
  public final AppCompatTextView catalogTitle;
    public final AppCompatTextView tableMark;
  /** The same view as tableMark, under the name the screen code uses. */
  public final AppCompatTextView bookmarkTitle;
    public final Toolbar toolbar;
    public final AppBarLayout topPanel;
  /** The same view as topPanel, under the name the screen code uses. */
  public final AppBarLayout topBar;
    public final CustomTouchView touchView;
    /**
     * The parameters follow the order bind passes its arguments in. Several neighbours share a
     * type, such as the many FrameLayout and AppCompatTextView parameters. Swapping two of those
     * in either place still compiles but binds the wrong views.
     */
    public ReaderBinding(final CustomDrawerLayout readerDrawer, final LinearLayout bookmarkView, final StatusLayout bookmarkStatus, final RecyclerView bookmarksList, final TextView chaptersTotalDes, final FrameLayout drawerViewContent, final FrameLayout giftSuccessFrame, final AppCompatImageView giftSuccessImage, final GuideLayout guideLayout, final ShapeableImageView indexBookImage, final LimitChronometer limitTime, final TextView readerBookName, final ConstraintLayout readerBottomPanel, final ListView readerCatalog, final AppCompatTextView readerCatalogCurrentChapter, final InsetsHeaderLayout readerCatalogPanel, final FrameLayout readerCatalogPositionPointer, final AppCompatTextView readerCatalogPositionPointerBottom, final AppCompatTextView readerCatalogPositionPointerTop, final StatusLayout readerCatalogState, final FrameLayout readerContainer, final CustomDrawerLayout readerRoot, final ReaderGuidelinesBinding readerGuider, final LoadingView readerLoadingIndicator, final ReaderView readerPageView, final FrameLayout readerSettingAddLibraryContainer, final FrameLayout readerSettingBackground, final FrameLayout readerSettingOutline, final ReaderSettingView readerSettingView, final StatusLayout readerStatus, final AppCompatTextView tableContent, final AppCompatTextView tableMark, final Toolbar toolbar, final AppBarLayout topPanel, final CustomTouchView touchView) {
        this.readerDrawer = readerDrawer;
        // Each alias reads the primary field just assigned above it. Java rejects reading a final
        // field before its assignment, so an alias line must stay below its primary.
        this.drawerLayout = this.readerDrawer;
        this.bookmarkView = bookmarkView;
        this.bookmarkStatus = bookmarkStatus;
        this.bookmarksList = bookmarksList;
        this.bookmarkList = this.bookmarksList;
        this.chaptersTotalDes = chaptersTotalDes;
        this.drawerViewContent = drawerViewContent;
        this.drawerContent = this.drawerViewContent;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.guideLayout = guideLayout;
        this.indexBookImage = indexBookImage;
        this.limitTime = limitTime;
        this.readerBookName = readerBookName;
        this.readerBottomPanel = readerBottomPanel;
        this.bottomBar = this.readerBottomPanel;
        this.readerCatalog = readerCatalog;
        this.chapterList = this.readerCatalog;
        this.chapterListView = this.readerCatalog;
        this.catalogList = this.readerCatalog;
        this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
        this.readerCatalogPanel = readerCatalogPanel;
        this.readerCatalogPositionPointer = readerCatalogPositionPointer;
        this.catalogLocate = this.readerCatalogPositionPointer;
        this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
        this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
        this.readerCatalogState = readerCatalogState;
        this.catalogStatus = this.readerCatalogState;
        this.readerContainer = readerContainer;
        this.readerRoot = readerRoot;
        this.readerGuider = readerGuider;
        this.guideReader = this.readerGuider;
        this.readerLoadingIndicator = readerLoadingIndicator;
        this.loadingView = this.readerLoadingIndicator;
        this.readerPageView = readerPageView;
        this.readerView = this.readerPageView;
        this.readerSettingAddLibraryContainer = readerSettingAddLibraryContainer;
        this.readerSettingBackground = readerSettingBackground;
        this.readerSettingOutline = readerSettingOutline;
        this.outlineView = this.readerSettingOutline;
        this.readerOutline = this.readerSettingOutline;
        this.readerSettingView = readerSettingView;
        this.menuPanel = this.readerSettingView;
        this.themeLayout = this.readerSettingView;
        this.readerStatus = readerStatus;
        this.tableContent = tableContent;
        this.catalogTitle = this.tableContent;
        this.tableMark = tableMark;
        this.bookmarkTitle = this.tableMark;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
        this.topBar = this.topPanel;
        this.touchView = touchView;
        // These six views are not part of bind's required chain. They are found with plain
        // findViewById inside drawerViewContent and readerContainer after those containers are
        // known to exist. A missing id leaves the field null instead of throwing, and a view of
        // another type fails with ClassCastException at assignment.
        this.catalogSort = drawerViewContent.findViewById(R.id.catalog_sort);
        this.catalogSortAsc = drawerViewContent.findViewById(R.id.catalog_sort_asc);
        this.catalogSortDesc = drawerViewContent.findViewById(R.id.catalog_sort_desc);
        // Searched only inside readerContainer. A web_container, h5_overlay or svip_badge placed
        // elsewhere in the layout would not be found.
        this.webContainer = readerContainer.findViewById(R.id.web_container);
        this.h5Overlay = readerContainer.findViewById(R.id.h5_overlay);
        this.svipBadge = readerContainer.findViewById(R.id.svip_badge);
    }

    /** The catalog's sort toggle and its two states (in drawer_view_content). */
    public final TextView catalogSort;
    /**
     * Declared after the constructor but still final. Each is assigned exactly once in the
     * constructor above.
     */
    public final TextView catalogSortAsc;
    public final TextView catalogSortDesc;
    /** The web page layer over the reader, the overlay that fades it in, and the SVIP badge (in reader_container). */
    public final elritix.io.component.widget.CustomTouchView webContainer;
    public final View h5Overlay;
    public final View svipBadge;

    @Override
    public final View getRoot() {
        // Returns the drawer root, which is the same object as readerRoot and drawerLayout.
        return this.readerDrawer;
    }

    @NonNull
    public static ReaderBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress. When control falls out of the nested ifs, it
        // names the view that was missing.
        int id;
        id = R.id.book_mark_view;
        // Each findChildViewById searches the view tree under view for the id. A null result skips
        // every deeper lookup and jumps to the throw.
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.bookmark_status_layout;
            StatusLayout statusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (statusLayout != null) {
                id = R.id.bookmarks_list;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.chapters_total_des;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // Must exist and be a FrameLayout. The constructor later searches inside
                        // it for the catalog sort views.
                        id = R.id.drawer_view_content;
                        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = R.id.gift_success_frame;
                            FrameLayout frameLayout2 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (frameLayout2 != null) {
                                id = R.id.gift_success_image;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView != null) {
                                    id = R.id.guide_layout;
                                    GuideLayout guideLayout = (GuideLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (guideLayout != null) {
                                        id = R.id.index_book_image;
                                        ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (shapeableImageView != null) {
                                            id = R.id.limit_time;
                                            LimitChronometer limitChronometer = (LimitChronometer) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (limitChronometer != null) {
                                                id = R.id.reader_book_name;
                                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (textView2 != null) {
                                                    // reader_bottom_card is required here but the card
                                                    // is not passed on, so no field holds it.
                                                    id = R.id.reader_bottom_card;
                                                    CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (cardView != null) {
                                                        id = R.id.reader_bottomPanel;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (constraintLayout != null) {
                                                            // The catalog ListView is the single object behind
                                                            // readerCatalog, chapterList, chapterListView and
                                                            // catalogList.
                                                            id = R.id.reader_catalog;
                                                            ListView listView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (listView != null) {
                                                                id = R.id.reader_catalog_current_chapter;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                if (appCompatTextView != null) {
                                                                    id = R.id.reader_catalog_panel;
                                                                    InsetsHeaderLayout insetsHeaderLayout = (InsetsHeaderLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                    if (insetsHeaderLayout != null) {
                                                                        id = R.id.reader_catalog_position_pointer;
                                                                        FrameLayout frameLayout3 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                        if (frameLayout3 != null) {
                                                                            id = R.id.reader_catalog_position_pointer_bottom;
                                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                            if (appCompatTextView2 != null) {
                                                                                id = R.id.reader_catalog_position_pointer_top;
                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                if (appCompatTextView3 != null) {
                                                                                    id = R.id.reader_catalog_state;
                                                                                    StatusLayout statusLayout2 = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                    if (statusLayout2 != null) {
                                                                                        // Also searched by the constructor for
                                                                                        // web_container, h5_overlay and svip_badge, so those
                                                                                        // belong inside this container.
                                                                                        id = R.id.reader_container;
                                                                                        FrameLayout frameLayout4 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                        if (frameLayout4 != null) {
                                                                                            // The root is cast only after every earlier child is
                                                                                            // found. A root that is not a CustomDrawerLayout
                                                                                            // raises ClassCastException here rather than a
                                                                                            // missing-view error.
                                                                                            CustomDrawerLayout customDrawerLayout = (CustomDrawerLayout) view;
                                                                                            id = R.id.reader_guider;
                                                                                            // Kept as a plain View because it is handed to
                                                                                            // ReaderGuidelinesBinding.bind rather than cast. The
                                                                                            // outer chain only checks that the child exists.
                                                                                            View  readerGuider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                            if (readerGuider != null) {
                                                                                                ReaderGuidelinesBinding readerGuiderBinding = ReaderGuidelinesBinding.bind(readerGuider);
                                                                                                id = R.id.reader_loading_indicator;
                                                                                                LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                if (loadingView != null) {
                                                                                                    id = R.id.reader_page_view;
                                                                                                    ReaderView readerView = (ReaderView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                    if (readerView != null) {
                                                                                                        id = R.id.reader_setting_add_library_container;
                                                                                                        FrameLayout frameLayout5 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                        if (frameLayout5 != null) {
                                                                                                            // reader_setting_add_library_text must exist, but
                                                                                                            // only its container frameLayout5 is stored.
                                                                                                            id = R.id.reader_setting_add_library_text;
                                                                                                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView3 != null) {
                                                                                                                id = R.id.reader_setting_background;
                                                                                                                FrameLayout frameLayout6 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                if (frameLayout6 != null) {
                                                                                                                    id = R.id.reader_setting_outline;
                                                                                                                    FrameLayout frameLayout7 = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                    if (frameLayout7 != null) {
                                                                                                                        id = R.id.reader_setting_view;
                                                                                                                        ReaderSettingView readerSettingView = (ReaderSettingView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                        if (readerSettingView != null) {
                                                                                                                            id = R.id.reader_status;
                                                                                                                            StatusLayout statusLayout3 = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                            if (statusLayout3 != null) {
                                                                                                                                id = R.id.reader_toolbar_setting_more;
                                                                                                                                // The more-menu child must exist. It is passed to
                                                                                                                                // ReaderMoreMenuBinding.bind, whose returned binding
                                                                                                                                // is discarded, so no field keeps it.
                                                                                                                                View moreView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                                if (moreView != null) {
                                                                                                                                    ReaderMoreMenuBinding.bind(moreView);
                                                                                                                                    id = R.id.table_content;
                                                                                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (appCompatTextView4 != null) {
                                                                                                                                        id = R.id.table_mark;
                                                                                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (appCompatTextView5 != null) {
                                                                                                                                            id = R.id.toolbar;
                                                                                                                                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (toolbar != null) {
                                                                                                                                                // This id comes from another library's R class
                                                                                                                                                // rather than from the app's R.id. It is still
                                                                                                                                                // looked up in this view tree and must be present.
                                                                                                                                                id = dmw.mangacat.app.R.id.topPanel;
                                                                                                                                                AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (appBarLayout != null) {
                                                                                                                                                    id = R.id.touch_view;
                                                                                                                                                    // The last required lookup; reaching its body means
                                                                                                                                                    // every id in the chain was found.
                                                                                                                                                    CustomTouchView customTouchView = (CustomTouchView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (customTouchView != null) {
                                                                                                                                                        // customDrawerLayout fills both the first and the
                                                                                                                                                        // twenty-second parameter, as readerDrawer and
                                                                                                                                                        // readerRoot. readerGuiderBinding takes the place of
                                                                                                                                                        // a view in the readerGuider slot.
                                                                                                                                                        return new ReaderBinding(customDrawerLayout, linearLayout, statusLayout, recyclerView, textView, frameLayout, frameLayout2, appCompatImageView, guideLayout, shapeableImageView, limitChronometer, textView2, constraintLayout, listView, appCompatTextView, insetsHeaderLayout, frameLayout3, appCompatTextView2, appCompatTextView3, statusLayout2, frameLayout4, customDrawerLayout, readerGuiderBinding, loadingView, readerView, frameLayout5, frameLayout6, frameLayout7, readerSettingView, statusLayout3, appCompatTextView4, appCompatTextView5, toolbar, appBarLayout, customTouchView);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup failed; the message carries the full resource name of id at
        // that point.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /** Inflates reader into parent (attached when asked) and binds its views. */
  @NonNull
  public static ReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.reader, parent, false);
    // parent may be null only when attachToParent is false. Otherwise parent.addView raises
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If bind throws for a missing view, the root stays attached to
    // parent.
    return bind(root);
  }
}
