package dmw.mangacat.app.component.welfare.adapter

import d.b.a.a.l.g

class SpanSizeLookup(val gridHelper: g) : g.b() {
    // The first item of the section spans the whole row
    override fun c(position: Int): Int {
        // Positions past c take one column; c and earlier take r.
        return if (position - c > 0) 1 else gridHelper.r
    }
}
