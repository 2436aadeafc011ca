package mg

// MagicIndicator's tab title view type, under the short name the tab adapters return.
typealias b_2 = net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
