/*
 * Starts an external map app, or a web map page, at a destination point given as latitude,
 * longitude and a place name. Installation is probed through PackageManager by package name. Each
 * open* method builds several candidate URIs, wraps each in an ACTION_VIEW intent pinned to one
 * package, and starts the first one that works, showing a toast if none does. navigateTo,
 * navigateWithPriority and openSpecificMap only decide which open* method to call. Only openAmap
 * converts coordinates, using CoordinateType and CoordinateConverter; the other paths put the
 * given numbers into their URIs unchanged.
 */
package com.pelnenex.tortatix.utils.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.selrovel.core.utils.ToastUtils

/**
 * 地图导航工具类
 * 支持高德地图、百度地图、腾讯地图的导航调用
 * 支持多种坐标系统转换
 */
class MapNavigationHelper(private val context: Context) {

    /**
     * These package names both target intents and probe installation. TENCENT_MAP_PACKAGES is
     * scanned in list order, so its first installed entry is the one used.
     */
    companion object {
        const val AMAP_PACKAGE_NAME = "com.autonavi.minimap"
        const val BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap"
        const val TENCENT_MAP_PACKAGE_NAME = "com.tencent.map"

        // 腾讯地图可能的包名
        private val TENCENT_MAP_PACKAGES = listOf(
            "com.tencent.map",
            "com.tencent.android.nav",
            "com.tencent.mtt" // QQ浏览器可能内置地图功能
        )
    }

    /**
     * 获取可用的地图应用列表
     */
    fun getAvailableMaps(): List<String> {
        // Labels are added in the fixed order AMAP, Baidu, Tencent. navigateTo checks apps in this
        // same order. The list is empty when none of the packages is installed.
        val maps = mutableListOf<String>()
        if (isAppInstalled(AMAP_PACKAGE_NAME)) {
            maps.add("高德地图")
        }
        if (isAppInstalled(BAIDU_MAP_PACKAGE_NAME)) {
            maps.add("百度地图")
        }
        if (isTencentMapInstalled()) {
            maps.add("腾讯地图")
        }
        return maps
    }

    /**
     * 检查腾讯地图是否安装
     */
    fun isTencentMapInstalled(): Boolean {
        // True as soon as any one entry of TENCENT_MAP_PACKAGES is installed.
        return getInstalledTencentMapPackage() != null
    }

    /**
     * 获取已安装的腾讯地图包名
     */
    private fun getInstalledTencentMapPackage(): String? {
        // Order decides the result: with both com.tencent.map and com.tencent.mtt installed,
        // com.tencent.map is returned, and openTencentMap then targets it.
        for (packageName in TENCENT_MAP_PACKAGES) {
            if (isAppInstalled(packageName)) {
                return packageName
            }
        }
        return null
    }

    /**
     * 检查应用是否已安装
     */
    private fun isAppInstalled(packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a package it cannot find, and any
        // exception here maps to false. The returned info is discarded, so only the absence of an
        // exception counts.
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 打开高德地图导航，支持坐标转换
     * @param latitude 纬度
     * @param longitude 经度
     * @param locationName 目标位置名称
     * @param coordinateType 输入坐标的坐标系，默认GCJ02
     */
    fun openAmap(
        latitude: Double, 
        longitude: Double, 
        locationName: String,
        coordinateType: CoordinateType = CoordinateType.GCJ02
    ) {
        // 1. 坐标转换：确保使用GCJ02坐标（高德地图标准坐标系）
        val (finalLat, finalLng) = when (coordinateType) {
            // The when yields a Pair that is destructured into finalLat and finalLng, so every
            // branch must return latitude first and longitude second.
            CoordinateType.WGS84 -> {
                // 原始GPS坐标需要转换为GCJ02
                CoordinateConverter.wgs84ToGcj02(latitude, longitude)
            }
            CoordinateType.GCJ02 -> {
                // 已经是GCJ02坐标，直接使用
                Pair(latitude, longitude)
            }
            CoordinateType.BD09 -> {
                // 百度坐标需要转换为GCJ02
                CoordinateConverter.bd09ToGcj02(latitude, longitude)
            }
        }
        
        // 2. 验证坐标有效性
        if (!isValidCoordinates(finalLat, finalLng)) {
            // Bounds are inclusive. For example, a converted latitude of 91.0 stops here with a
            // toast and nothing is launched. This check runs before the install check, so bad
            // input shows this message even when the app is missing.
            Toast.makeText(context, "坐标转换失败", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 3. 检查高德地图是否安装
        if (!isAppInstalled(AMAP_PACKAGE_NAME)) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_LONG).show()
            return
        }
        
        // 4. 构建高德地图URI
        // 方式1: 使用高德地图URI scheme
        val amapUri = Uri.parse(
            "amapuri://route/plan/?dlat=$finalLat&dlon=$finalLng&dname=${Uri.encode(locationName)}&dev=0&t=0"
        )
        
        // 方式2: 使用androidamap scheme
        val androidamapUri = Uri.parse(
            "androidamap://viewMap?sourceApplication=${Uri.encode(context.packageName)}&poiname=${Uri.encode(locationName)}&lat=$finalLat&lon=$finalLng"
        )
        
        // 方式3: 使用路径规划URI
        val routeUri = Uri.parse(
            "androidamap://route?sourceApplication=${Uri.encode(context.packageName)}" +
            "&dlat=$finalLat&dlon=$finalLng&dname=${Uri.encode(locationName)}&dev=0&t=0"
        )
        
        // 5. 尝试不同的启动方式
        val intents = listOf(
            Intent(Intent.ACTION_VIEW, amapUri).apply {
                // setPackage limits resolution to the AMAP package, so no chooser appears.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // which would otherwise throw.
                setPackage(AMAP_PACKAGE_NAME)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
            Intent(Intent.ACTION_VIEW, androidamapUri).apply {
                setPackage(AMAP_PACKAGE_NAME)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
            Intent(Intent.ACTION_VIEW, routeUri).apply {
                setPackage(AMAP_PACKAGE_NAME)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
        
        // Intents are tried in the order amapuri route, viewMap, route. The first one that
        // resolves is started and ends the loop. One that does not resolve, or whose start throws,
        // moves on to the next.
        var success = false
        for (intent in intents) {
            try {
                // 检查Intent是否能被处理
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    success = true
                    break
                }
            } catch (e: Exception) {
                continue
            }
        }
        
        // success stays false only when none of the three intents resolved and started.
        if (!success) {
            Toast.makeText(context,
                "打开高德地图失败\n可能原因：\n1. 高德地图版本过旧\n2. 应用权限不足\n3. 系统限制",
                Toast.LENGTH_LONG).show()
        }
    }
    
    /**
     * 验证坐标有效性
     */
    private fun isValidCoordinates(lat: Double, lng: Double): Boolean {
        // 纬度范围：-90到90，经度范围：-180到180
        return lat in -90.0..90.0 && lng in -180.0..180.0
    }
    
    /**
     * 跳转到高德地图市场
     */
    private fun openAmapInMarket() {
        try {
            val marketUri = Uri.parse("market://details?id=$AMAP_PACKAGE_NAME")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            
            if (marketIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(marketIntent)
            } else {
                // 如果没有应用市场，跳转到浏览器
                val browserUri = Uri.parse("https://app.amap.com/app/download")
                val browserIntent = Intent(Intent.ACTION_VIEW, browserUri)
                context.startActivity(browserIntent)
            }
        } catch (e: Exception) {
            Toast.makeText(context, "无法跳转到应用市场", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 使用网页版高德地图（完全兼容方案）
     */
    private fun openWebMap(latitude: Double, longitude: Double, locationName: String) {
        // 网页版高德地图URI
        val webUri = Uri.parse(
            "https://uri.amap.com/navigation?to=$longitude,$latitude,${Uri.encode(locationName)}&mode=car&policy=0&src=${Uri.encode(context.packageName)}&callnative=1"
        )
        
        // 腾讯地图网页版URI（备用）
        val tencentWebUri = Uri.parse(
            "https://apis.map.qq.com/uri/v1/marker?marker=coord:$latitude,$longitude;title:${Uri.encode(locationName)};addr:${Uri.encode(locationName)}&referer=${Uri.encode(context.packageName)}"
        )
        
        // The uri.amap.com link puts longitude before latitude in "to". The fallback link uses
        // latitude then longitude, so swapping either one misplaces the point. No coordinate
        // conversion happens on this path.
        val intent = Intent(Intent.ACTION_VIEW, webUri)
        
        try {
            // The fallback intent is started without a resolve check. If nothing can handle it,
            // the exception is caught below.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // 如果没有应用可以处理，尝试打开腾讯地图网页版
                val tencentIntent = Intent(Intent.ACTION_VIEW, tencentWebUri)
                context.startActivity(tencentIntent)
            }
        } catch (e: Exception) {
            // Failure shows this short toast followed by the long one from showMapInstallDialog,
            // so two toasts appear in a row.
            Toast.makeText(context, "无法打开地图应用", Toast.LENGTH_SHORT).show()
            showMapInstallDialog()
        }
    }
    
    /**
     * 显示地图安装建议
     */
    private fun showMapInstallDialog() {
        // Despite its name, this method only shows a long toast.
        Toast.makeText(context, 
            "请安装地图应用（高德、百度或腾讯地图）", 
            Toast.LENGTH_LONG).show()
    }

    /**
     * 打开百度地图导航
     */
    fun openBaiduMap(
        latitude: Double,
        longitude: Double,
        locationName: String
    ) {
        // Nothing is converted here, yet every URI declares coord_type=gcj02, so callers must
        // already pass GCJ02 values.
        if (!isAppInstalled(BAIDU_MAP_PACKAGE_NAME)) {
            Toast.makeText(context, "请先安装百度地图", Toast.LENGTH_LONG).show()
            return
        }
        
        // 百度地图URI scheme
        val baiduUri = Uri.parse(
            "baidumap://map/marker?location=$latitude,$longitude&title=${Uri.encode(locationName)}&coord_type=gcj02&src=${Uri.encode(context.packageName)}"
        )
        
        // 百度地图导航URI
        val navigationUri = Uri.parse(
            "baidumap://map/navi?location=$latitude,$longitude&coord_type=gcj02&src=${Uri.encode(context.packageName)}&type=BLK"
        )
        
        // 百度地图路线规划URI
        val routeUri = Uri.parse(
            "baidumap://map/direction?destination=$latitude,$longitude&coord_type=gcj02&mode=driving&src=${Uri.encode(context.packageName)}"
        )
        
        // No resolveActivity check is made, so a start that throws is what moves to the next
        // intent. The order is marker, navi, direction.
        val intents = listOf(
            Intent(Intent.ACTION_VIEW, baiduUri).setPackage(BAIDU_MAP_PACKAGE_NAME),
            Intent(Intent.ACTION_VIEW, navigationUri).setPackage(BAIDU_MAP_PACKAGE_NAME),
            Intent(Intent.ACTION_VIEW, routeUri).setPackage(BAIDU_MAP_PACKAGE_NAME)
        )
        
        for (intent in intents) {
            try {
                // Returning right after the first start that does not throw keeps later intents
                // from opening a second screen.
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                continue
            }
        }
        
        // Reached only when all three startActivity calls threw.
        Toast.makeText(context, "打开百度地图失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 打开腾讯地图导航
     */
    fun openTencentMap(
        latitude: Double,
        longitude: Double,
        locationName: String
    ) {
        // The package comes from the ordered list scan. isNullOrEmpty turns a null result into
        // this toast.
        val tencentPackage = getInstalledTencentMapPackage()
        if (tencentPackage.isNullOrEmpty()) {
            Toast.makeText(context, "请先安装腾讯地图", Toast.LENGTH_SHORT).show()
            return
        }

        // 方法1：使用腾讯地图URI Scheme（优先）
        // 标准格式：qqmap://map/geocoder?coord={lat},{lng}&referer={参考来源}&type={地址类型}
        val qqMapUri = Uri.parse(
            "qqmap://map/geocoder?coord=$latitude,$longitude" +
                    "&referer=${Uri.encode(context.packageName)}" +
                    "&type=point"
        )

        // The marker URI reuses locationName for both title and addr.
        val qqMarkerUri = Uri.parse(
            "qqmap://map/marker?marker=coord:$latitude,$longitude;title:${Uri.encode(locationName)};addr:${Uri.encode(locationName)}&referer=${Uri.encode(context.packageName)}"
        )

        val qqRoutePlanUri = Uri.parse(
            "qqmap://map/routeplan?type=drive&to=${Uri.encode(locationName)}&tocoord=$latitude,$longitude&referer=${Uri.encode(context.packageName)}"
        )

        val qqNavigationUri = Uri.parse(
            "qqmap://map/navigation?type=drive&to=${Uri.encode(locationName)}&tocoord=$latitude,$longitude&referer=${Uri.encode(context.packageName)}"
        )

        // CATEGORY_DEFAULT is added because implicit ACTION_VIEW activities must declare that
        // category to match. The tries run in the order geocoder, marker, routeplan, navigation.
        val qqMapIntents = listOf(
            Intent(Intent.ACTION_VIEW, qqMapUri).apply {
                setPackage(tencentPackage)
                addCategory(Intent.CATEGORY_DEFAULT)
            },
            Intent(Intent.ACTION_VIEW, qqMarkerUri).apply {
                setPackage(tencentPackage)
                addCategory(Intent.CATEGORY_DEFAULT)
            },
            Intent(Intent.ACTION_VIEW, qqRoutePlanUri).apply {
                setPackage(tencentPackage)
                addCategory(Intent.CATEGORY_DEFAULT)
            },
            Intent(Intent.ACTION_VIEW, qqNavigationUri).apply {
                setPackage(tencentPackage)
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        )

        // The first intent that resolves is started. One that does not resolve is skipped
        // silently, and an exception also moves on to the next.
        for (intent in qqMapIntents) {
            try {
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    return
                }
            } catch (e: Exception) {
                continue
            }
        }

        Toast.makeText(context, "打开腾讯地图失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 收集可供选择的地图列表
     */
    fun showMapChooserDialog(
        latitude: Double,
        longitude: Double,
        locationName: String
    ) {
        val availableMaps = mutableListOf<String>()
        
        if (isAppInstalled(AMAP_PACKAGE_NAME)) {
            availableMaps.add("高德地图")
        }
        if (isAppInstalled(BAIDU_MAP_PACKAGE_NAME)) {
            availableMaps.add("百度地图")
        }
        if (isTencentMapInstalled()) {
            availableMaps.add("腾讯地图")
        }
        availableMaps.add("网页地图")
    }

    /**
     * 导航到指定地图
     */
    fun openSpecificMap(
        context: Context,
        mapType: String,
        latitude: Double,
        longitude: Double,
        locationName: String
    ): Boolean {
        // mapType is lowercased, so "AMAP" and "Gaode" both match. Unknown types return false.
        // true means only that the app was installed; a launch that then fails inside openAmap
        // still returns true.
        return when(mapType.lowercase()) {
            "amap", "gaode" -> {
                if (isAppInstalled(AMAP_PACKAGE_NAME)) {
                    openAmap(latitude, longitude, locationName)
                    true
                } else {
                    false
                }
            }
            "baidu" -> {
                if (isAppInstalled(BAIDU_MAP_PACKAGE_NAME)) {
                    openBaiduMap(latitude, longitude, locationName)
                    true
                } else {
                    // This branch alone shows a message, and it uses the context parameter rather
                    // than the class field.
                    ToastUtils.showToast(context,"请安装百度")
                    false
                }
            }
            "tencent", "qq" -> {
                if (isTencentMapInstalled()) {
                    openTencentMap(latitude, longitude, locationName)
                    true
                } else {
                    false
                }
            }
            "web" -> {
                // The web branch always returns true, whatever openWebMap manages to start.
                openWebMap(latitude, longitude, locationName)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 地图导航（兼容性优先方案）
     */
    fun navigateTo(latitude: Double, longitude: Double, locationName: String) {
        // 方案1：优先使用原生地图应用
        if (isAppInstalled(AMAP_PACKAGE_NAME)) {
            // No coordinateType is passed here, so openAmap treats the input as GCJ02 and leaves
            // it unchanged.
            openAmap(latitude, longitude, locationName)
        } else if (isAppInstalled(BAIDU_MAP_PACKAGE_NAME)) {
            openBaiduMap(latitude, longitude, locationName)
        } else if (isTencentMapInstalled()) {
            openTencentMap(latitude, longitude, locationName)
        } else {
            // 方案4：使用网页版地图（完全兼容）
            openWebMap(latitude, longitude, locationName)
        }
    }
    
    /**
     * 分级导航（按优先级尝试）
     * @param latitude 纬度
     * @param longitude 经度
     * @param locationName 目标位置名称
     * @param priority 优先级数组 [1-高德原生, 2-百度原生, 3-腾讯原生, 4-网页版]
     */
    fun navigateWithPriority(
        latitude: Double, 
        longitude: Double, 
        locationName: String,
        priority: List<Int> = listOf(1, 2, 3, 4)
    ) {
        // Entries are tried in list order, and values other than 1 to 4 are ignored. For example,
        // listOf(3, 1) tries Tencent and then AMAP. If nothing matches and 4 is absent, the method
        // returns silently; an empty list also does nothing.
        for (method in priority) {
            when (method) {
                1 -> { // 高德地图原生
                    if (isAppInstalled(AMAP_PACKAGE_NAME)) {
                        openAmap(latitude, longitude, locationName)
                        return
                    }
                }
                2 -> { // 百度地图原生
                    if (isAppInstalled(BAIDU_MAP_PACKAGE_NAME)) {
                        openBaiduMap(latitude, longitude, locationName)
                        return
                    }
                }
                3 -> { // 腾讯地图原生
                    if (isTencentMapInstalled()) {
                        openTencentMap(latitude, longitude, locationName)
                        return
                    }
                }
                // Option 4 returns without any check, so entries listed after 4 are never reached.
                4 -> { // 网页版（永远可用）
                    openWebMap(latitude, longitude, locationName)
                    return
                }
            }
        }
    }

    /**
     * Only openAmap reads this value, and it picks which conversion to GCJ02 runs.
     */
    enum class CoordinateType {
        WGS84,  // GPS原始坐标（国际标准）
        GCJ02,  // 国测局坐标（高德、腾讯等）
        BD09    // 百度坐标系
    }
}
