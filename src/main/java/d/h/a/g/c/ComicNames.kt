/*
 * NavigationRepository and UserRepository here are the com.norleren.comic repository interfaces
 * themselves.
 */
package d.h.a.g.c

// Names this package gives to classes of the comic version declared elsewhere.
typealias NavigationRepository = com.norleren.comic.domain.repository.NavigationRepository
typealias UserRepository = com.norleren.comic.domain.repository.UserRepository
