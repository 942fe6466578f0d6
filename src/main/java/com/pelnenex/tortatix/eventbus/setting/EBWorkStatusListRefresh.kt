/*
 * Event holding a network-fetch flag and an optional default selected id.
 */
package com.pelnenex.tortatix.eventbus.setting

class EBWorkStatusListRefresh(var getFromNet: Boolean, var defaultSelectId: String? = null) {
}
