/*
 * Fetches the genres of one section from NavigationRepository and publishes them as Resource
 * values on a subject, which the fragment observes through genreList. ResourceMapper wraps
 * successful results and ErrorResourceMapper maps failures, and GenreRequestObserver receives each
 * outcome.
 */
package dmw.mangacat.app.component.novel.genre

import com.qingmei2.rhine.base.viewmodel.BaseViewModel
import d.h.a.g.b.GenreItem
import d.h.a.g.c.NavigationRepository
import d.h.a.h.b.Resource
import d.k.a.c.e.m.o.b
import r.a.a.a.e.a.ErrorResourceMapper
import r.a.a.a.e.a.GenreRequestObserver
import r.a.a.a.e.a.ResourceMapper
import t.a.o_2

class GenreViewModel(
        private val mNavigationRepository: NavigationRepository
) : BaseViewModel() {

    companion object {
        const val DEFAULT_SECTION_ID = 0
    }

    /**
     * Stays 0 until the fragment assigns the section id from its arguments.
     */
    var sectionId = DEFAULT_SECTION_ID

    private val genreListSubject = t.a.m0.a<Resource<List<GenreItem>>>()

    fun genreList(): o_2<Resource<List<GenreItem>>> {
        return d.c.c.a.a.k(genreListSubject, genreListSubject, "mGenreType.hide()")
    }

    fun requestGenreList() {
        // Uses whatever sectionId holds at call time, so a refresh after a change queries the new
        // section.
        mNavigationRepository.getGenre(sectionId)
                .l(ResourceMapper)
                .n(ErrorResourceMapper)

                .d(b.n(this))
                .b(GenreRequestObserver(this))
    }
}
