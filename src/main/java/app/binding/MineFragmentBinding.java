/*
 * Wraps the inflated account-page layout, whose root is a CoordinatorLayout, so its many child
 * views can be reached as typed fields. bind walks a fixed sequence of child IDs and checks each
 * one for presence. Only when all are found does it pass the collected views, in position, to the
 * constructor; the first absent one stops the walk and is reported through a NullPointerException.
 * During the same walk the header child gets its own nested binding through
 * AccountCenterBinding.bind. Some IDs are checked only for presence and are not kept, and four
 * fields have a second name that refers to the same view object.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.belvenix.app.widgets.CustomNestScrollView;

import dmw.mangacat.app.R;

import elritix.io.component.widget.BannerView;
import elritix.io.component.widget.IconTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so a binding holds the views that were
 * present when it was built and never updates them.
 */
public final class MineFragmentBinding implements ViewBinding {
    /**
     * This is the view given to bind itself. It is not the child with ID root, which bind requires
     * to be a LinearLayout but does not keep.
     */
    public final CoordinatorLayout root;
    public final View activeCenterRedDot;
    public final ConstraintLayout activity;
    public final AppCompatTextView balanceDetail;
    public final AppCompatTextView balanceTip;
    public final RelativeLayout clickCoin;
    public final RelativeLayout clickGems;
    public final RelativeLayout clickVoucher;
    public final ConstraintLayout earnRewards;
    /**
     * Kept as a LottieAnimationView. The activity_icon child, which bind also requires, is not
     * stored, so no field gives access to it.
     */
    public final LottieAnimationView earnRewardsIcon;
    public final View earnRewardsRedDot;
    /**
     * A nested binding rather than a view. bind wraps the header_view child with
     * AccountCenterBinding.bind, so header widgets are reached through this object's own members
     * rather than directly from this class.
     */
    public final AccountCenterBinding headerView;
    public final IconTextView helpCenter;
    public final TextView helpCenterText;
    public final IconTextView language;
    public final TextView languageText;
    /** The same view as languageText, under the name the item code uses. */
    public final TextView languageValue;
    public final ConstraintLayout message;
    public final LottieAnimationView messageIcon;
    public final TextView messageText;
    /**
     * The banner and its CardView wrapper are looked up under separate IDs and stored as separate
     * fields. Both must be present or bind throws.
     */
    public final BannerView mineRecommendBanner;
    public final CardView mineRecommendBannerWrap;
    public final CustomNestScrollView mineScroll;
    public final AppBarLayout mineTopAppbar;
    /**
     * Both menus are plain RecyclerViews taken from motion_menu_down and motion_menu_up. This
     * class only checks that they exist and sets neither adapters nor layout managers.
     */
    public final RecyclerView motionMenuDown;
    public final RecyclerView motionMenuUp;
    public final TextView nCoinsValue;
    /** The same view as nCoinsValue, under the name the item code uses. */
    public final TextView coinsValue;
    public final TextView nGemsValue;
    /** The same view as nGemsValue, under the name the item code uses. */
    public final TextView gemsValue;
    public final TextView nVouchersValue;
    /** The same view as nVouchersValue, under the name the item code uses. */
    public final TextView vouchersValue;
    public final IconTextView preference;
    public final IconTextView rating;
    public final AppCompatTextView recharge;
    public final IconTextView setting;
    public final IconTextView share;

    /**
     * Every argument is assigned by position, with no null or type checks. Several neighbouring
     * parameters share a type: six TextView, six IconTextView, three RelativeLayout, three
     * ConstraintLayout and three AppCompatTextView. Swapping two of them still compiles but wires
     * fields to the wrong views, so this parameter order and the new call at the end of bind must
     * change together.
     */
    public MineFragmentBinding(CoordinatorLayout coordinatorLayout, View view,
                               ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView,
                               AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout,
                               RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
                               ConstraintLayout constraintLayout2,
                               LottieAnimationView lottieAnimationView, View view2,
                               AccountCenterBinding accountCenterBinding, IconTextView iconTextView,
                               TextView textView, IconTextView iconTextView2, TextView textView2,
                               ConstraintLayout constraintLayout3, LottieAnimationView lottieAnimationView2,
                               TextView textView3, BannerView bannerView, CardView cardView,
                               CustomNestScrollView customNestScrollView, AppBarLayout appBarLayout,
                               RecyclerView recyclerView, RecyclerView recyclerView2,
                               TextView textView4, TextView textView5, TextView textView6,
                               IconTextView iconTextView3, IconTextView iconTextView4,
                               AppCompatTextView appCompatTextView3, IconTextView iconTextView5,
                               IconTextView iconTextView6) {
        this.root = coordinatorLayout;
        this.activeCenterRedDot = view;
        this.activity = constraintLayout;
        this.balanceDetail = appCompatTextView;
        this.balanceTip = appCompatTextView2;
        this.clickCoin = relativeLayout;
        this.clickGems = relativeLayout2;
        this.clickVoucher = relativeLayout3;
        this.earnRewards = constraintLayout2;
        this.earnRewardsIcon = lottieAnimationView;
        this.earnRewardsRedDot = view2;
        this.headerView = accountCenterBinding;
        this.helpCenter = iconTextView;
        this.helpCenterText = textView;
        this.language = iconTextView2;
        this.languageText = textView2;
        // Placed after the field it copies, so both names end up holding the one TextView passed
        // as textView2. Code may use either name and see the same view.
        this.languageValue = this.languageText;
        this.message = constraintLayout3;
        this.messageIcon = lottieAnimationView2;
        this.messageText = textView3;
        this.mineRecommendBanner = bannerView;
        this.mineRecommendBannerWrap = cardView;
        this.mineScroll = customNestScrollView;
        this.mineTopAppbar = appBarLayout;
        this.motionMenuDown = recyclerView;
        this.motionMenuUp = recyclerView2;
        this.nCoinsValue = textView4;
        // The coins, gems and vouchers aliases follow the same pattern. Each line comes after its
        // n-prefixed field, so both names refer to a single TextView, and setting text through one
        // is visible through the other.
        this.coinsValue = this.nCoinsValue;
        this.nGemsValue = textView5;
        this.gemsValue = this.nGemsValue;
        this.nVouchersValue = textView6;
        this.vouchersValue = this.nVouchersValue;
        this.preference = iconTextView3;
        this.rating = iconTextView4;
        this.recharge = appCompatTextView3;
        this.setting = iconTextView5;
        this.share = iconTextView6;
    }

    /**
     * Looks up each required child with findChildViewById in a fixed order, nesting one null check
     * per ID, so the return is reached only when every lookup succeeds. Failures are not
     * collected: the first missing view ends the walk and later IDs are never checked. A layout
     * missing both balance_tip and share is therefore reported only for balance_tip.
     */
    @NonNull
    public static MineFragmentBinding bind(@NonNull View view) {
        // str is assigned only on the failure path. headerView is declared here and filled inside
        // the chain just before the nested bind uses it.
        View headerView;
        String str;
        // i is rewritten before every lookup and is the only state the failure path reads. When a
        // check fails it still holds the ID that was just searched for; if balance_tip is absent,
        // for example, i equals R.id.balance_tip when control reaches the throw.
        int i = R.id.active_center_red_dot;
        View activeCenterRedDot = findChildViewById(view, i);
        if (activeCenterRedDot != null) {
            i = R.id.activity;
            ConstraintLayout constraintLayout = (ConstraintLayout) findChildViewById(view, i);
            if (constraintLayout != null) {
                // activity_icon is looked up only to require its presence. The result is cast and
                // compared with null but not stored. The same holds for ic_coin, ic_gems,
                // ic_vouchers, nCoins, nGems, nVouchers and the child named root, so removing any
                // of them from the layout makes bind throw even though no field exposes it.
                i = R.id.activity_icon;
                if (((LottieAnimationView) findChildViewById(view, i)) != null) {
                    i = R.id.balance_detail;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.balance_tip;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findChildViewById(view, i);
                        if (appCompatTextView2 != null) {
                            i = R.id.clickCoin;
                            RelativeLayout relativeLayout = (RelativeLayout) findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = R.id.clickGems;
                                RelativeLayout relativeLayout2 = (RelativeLayout) findChildViewById(view, i);
                                if (relativeLayout2 != null) {
                                    i = R.id.clickVoucher;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) findChildViewById(view, i);
                                    if (relativeLayout3 != null) {
                                        i = R.id.earn_rewards;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) findChildViewById(view, i);
                                        if (constraintLayout2 != null) {
                                            i = R.id.earn_rewards_icon;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) findChildViewById(view, i);
                                            if (lottieAnimationView != null) {
                                                i = R.id.earn_rewards_red_dot;
                                                View earnRewardsRedDot = findChildViewById(view, i);
                                                if (earnRewardsRedDot != null) {
                                                    // header_view is fetched as a plain View because it
                                                    // is not stored directly. It only feeds the nested
                                                    // binding built in the next step.
                                                    i = R.id.header_view;
                                                    headerView = findChildViewById(view, i);
                                                    if (headerView != null) {
                                                        // The nested bind runs before any later ID is
                                                        // checked and sits inside no try block. Any
                                                        // exception it raises therefore leaves this method
                                                        // at once, without the missing-view message built at
                                                        // the end. Its result is what the constructor stores
                                                        // in headerView.
                                                        AccountCenterBinding bind = AccountCenterBinding.bind(headerView);
                                                        i = R.id.help_center;
                                                        IconTextView iconTextView = (IconTextView) findChildViewById(view, i);
                                                        if (iconTextView != null) {
                                                            i = R.id.help_center_text;
                                                            TextView textView = (TextView) findChildViewById(view, i);
                                                            if (textView != null) {
                                                                // The three icon lookups are presence checks only. A
                                                                // layout that lacks any of them fails here even
                                                                // though no field of this class uses the icon.
                                                                i = R.id.ic_coin;
                                                                if (((AppCompatImageView) findChildViewById(view, i)) != null) {
                                                                    i = R.id.ic_gems;
                                                                    if (((AppCompatImageView) findChildViewById(view, i)) != null) {
                                                                        i = R.id.ic_vouchers;
                                                                        if (((AppCompatImageView) findChildViewById(view, i)) != null) {
                                                                            i = R.id.language;
                                                                            IconTextView iconTextView2 = (IconTextView) findChildViewById(view, i);
                                                                            if (iconTextView2 != null) {
                                                                                i = R.id.language_text;
                                                                                TextView textView2 = (TextView) findChildViewById(view, i);
                                                                                if (textView2 != null) {
                                                                                    // This ID comes from another package's R class
                                                                                    // rather than the app's own. The lookup matches only
                                                                                    // if the layout's message view carries that same
                                                                                    // numeric ID, so renaming the view in this layout
                                                                                    // alone does not change what is searched for.
                                                                                    i = com.appsflyer.R.id.message;
                                                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) findChildViewById(view, i);
                                                                                    if (constraintLayout3 != null) {
                                                                                        i = R.id.message_icon;
                                                                                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findChildViewById(view, i);
                                                                                        if (lottieAnimationView2 != null) {
                                                                                            i = R.id.message_text;
                                                                                            TextView textView3 = (TextView) findChildViewById(view, i);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.mine_recommend_banner;
                                                                                                BannerView bannerView = (BannerView) findChildViewById(view, i);
                                                                                                if (bannerView != null) {
                                                                                                    i = R.id.mine_recommend_banner_wrap;
                                                                                                    CardView cardView = (CardView) findChildViewById(view, i);
                                                                                                    if (cardView != null) {
                                                                                                        i = R.id.mine_scroll;
                                                                                                        CustomNestScrollView customNestScrollView = (CustomNestScrollView) findChildViewById(view, i);
                                                                                                        if (customNestScrollView != null) {
                                                                                                            i = R.id.mine_top_appbar;
                                                                                                            AppBarLayout appBarLayout = (AppBarLayout) findChildViewById(view, i);
                                                                                                            if (appBarLayout != null) {
                                                                                                                i = R.id.motion_menu_down;
                                                                                                                RecyclerView recyclerView = (RecyclerView) findChildViewById(view, i);
                                                                                                                if (recyclerView != null) {
                                                                                                                    i = R.id.motion_menu_up;
                                                                                                                    RecyclerView recyclerView2 = (RecyclerView) findChildViewById(view, i);
                                                                                                                    if (recyclerView2 != null) {
                                                                                                                        // nCoins, nGems and nVouchers are each required but
                                                                                                                        // discarded, while their Value siblings are stored.
                                                                                                                        // Each pair is checked label first, then value, so a
                                                                                                                        // missing label is reported even when its value view
                                                                                                                        // exists.
                                                                                                                        i = R.id.nCoins;
                                                                                                                        if (((TextView) findChildViewById(view, i)) != null) {
                                                                                                                            i = R.id.nCoinsValue;
                                                                                                                            TextView textView4 = (TextView) findChildViewById(view, i);
                                                                                                                            if (textView4 != null) {
                                                                                                                                i = R.id.nGems;
                                                                                                                                if (((TextView) findChildViewById(view, i)) != null) {
                                                                                                                                    i = R.id.nGemsValue;
                                                                                                                                    TextView textView5 = (TextView) findChildViewById(view, i);
                                                                                                                                    if (textView5 != null) {
                                                                                                                                        i = R.id.nVouchers;
                                                                                                                                        if (((TextView) findChildViewById(view, i)) != null) {
                                                                                                                                            i = R.id.nVouchersValue;
                                                                                                                                            TextView textView6 = (TextView) findChildViewById(view, i);
                                                                                                                                            if (textView6 != null) {
                                                                                                                                                i = R.id.preference;
                                                                                                                                                IconTextView iconTextView3 = (IconTextView) findChildViewById(view, i);
                                                                                                                                                if (iconTextView3 != null) {
                                                                                                                                                    i = R.id.rating;
                                                                                                                                                    IconTextView iconTextView4 = (IconTextView) findChildViewById(view, i);
                                                                                                                                                    if (iconTextView4 != null) {
                                                                                                                                                        i = R.id.recharge;
                                                                                                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) findChildViewById(view, i);
                                                                                                                                                        if (appCompatTextView3 != null) {
                                                                                                                                                            // A child with ID root must also exist. It is
                                                                                                                                                            // checked between recharge and setting, so when it
                                                                                                                                                            // is absent it is reported before setting and share
                                                                                                                                                            // are ever looked up.
                                                                                                                                                            i = R.id.root;
                                                                                                                                                            if (((LinearLayout) findChildViewById(view, i)) != null) {
                                                                                                                                                                i = R.id.setting;
                                                                                                                                                                IconTextView iconTextView5 = (IconTextView) findChildViewById(view, i);
                                                                                                                                                                if (iconTextView5 != null) {
                                                                                                                                                                    i = R.id.share;
                                                                                                                                                                    IconTextView iconTextView6 = (IconTextView) findChildViewById(view, i);
                                                                                                                                                                    if (iconTextView6 != null) {
                                                                                                                                                                        // The given view is cast to CoordinatorLayout for
                                                                                                                                                                        // the root. If bind is called on a view of another
                                                                                                                                                                        // type, this cast throws ClassCastException, and
                                                                                                                                                                        // only after every child check has already passed.
                                                                                                                                                                        // The arguments must match the constructor's order
                                                                                                                                                                        // exactly, including bind, the nested header
                                                                                                                                                                        // binding, in the twelfth slot.
                                                                                                                                                                        return new MineFragmentBinding((CoordinatorLayout) view, activeCenterRedDot, constraintLayout, appCompatTextView, appCompatTextView2, relativeLayout, relativeLayout2, relativeLayout3, constraintLayout2, lottieAnimationView, earnRewardsRedDot, bind, iconTextView, textView, iconTextView2, textView2, constraintLayout3, lottieAnimationView2, textView3, bannerView, cardView, customNestScrollView, appBarLayout, recyclerView, recyclerView2, textView4, textView5, textView6, iconTextView3, iconTextView4, appCompatTextView3, iconTextView5, iconTextView6);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName converts the int in i to
        // its package:type/entry form; for example, a missing share view gives a message ending in
        // id/share.
        str = view.getResources().getResourceName(i);
        // A missing child ends bind with this unchecked exception, so the caller receives no
        // binding. Code calling bind must either guarantee the layout has every required ID or
        // handle the exception itself.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Returns the CoordinatorLayout passed to bind, which is the whole layout rather than any
     * child.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
