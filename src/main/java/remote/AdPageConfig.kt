package remote

// An ad page's config as the ad delegate hands it over (onAdConfigs): the app's AdConfig.
typealias AdPageConfig = app.model.AdConfig
