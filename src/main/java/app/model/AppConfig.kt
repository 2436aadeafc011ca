/*
 * Holds the site configuration as one read-only Config property.
 */
package app.model

data class AppConfig(val cfg:Config // 网站配置
)
