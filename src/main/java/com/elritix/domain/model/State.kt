/*
 * Four fixed status values, declared in order: loading, error, success, empty.
 */
package com.elritix.domain.model

enum class State {
    LOADING, ERROR, SUCCESS, EMPTY
}
