/*
 * Wraps a single PersonalizedConfig value under the property pr2.
 */
package app.model

data class Config(val pr2: PersonalizedConfig)
