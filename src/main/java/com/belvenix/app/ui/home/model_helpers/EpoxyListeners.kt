package com.belvenix.app.ui.home.model_helpers
