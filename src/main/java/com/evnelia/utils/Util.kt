/*
 * Collects stateless helpers in a companion object, so each is called as Util.name(...) without an
 * instance. The branch checks read a branch's location metadata, a list of name/value pairs whose
 * string values become booleans. They combine those with the branch's active, offline and archive
 * flags and with its services to decide what ordering is possible. Locale, currency and price
 * helpers fall back to an en_GB locale or a "£" prefix whenever company locale data is missing or
 * blank. The rest build Cloudinary image URLs, convert dp to pixels, geocode coordinates, read
 * network addresses, style clickable text and push CleverTap events.
 */
package com.evnelia.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.clevertap.android.sdk.CleverTapAPI
import com.cloudinary.Transformation
import com.cloudinary.android.MediaManager
import com.cloudinary.android.ResponsiveUrl
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.evnelia.BuildConfig
import com.evnelia.data.local.AppPrefs
import com.evnelia.extentions.fetchDrawable
import com.evnelia.extentions.load
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.squareup.picasso.Callback
import java.io.IOException
import java.math.BigDecimal
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Enumeration
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern

class Util {
    companion object {
        fun isValidEmailAddress(email: String?): Boolean {
            val ePattern =
                "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
            val p = Pattern.compile(ePattern)
            // A null email is matched as an empty string, which the pattern rejects, so null
            // yields false.
            val m: Matcher = p.matcher(email ?: "")
            return m.matches()
        }

        /**
         * Returns the host address of the first non-loopback address in enumeration order, which
         * may be IPv6, possibly with a "%interface" scope suffix. A SocketException is printed,
         * and the method returns null.
         */
        fun getLocalIpAddress(): String? {
            try {
                val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val addrs = interfaces.nextElement().inetAddresses
                    while (addrs.hasMoreElements()) {
                        val inetAddress: InetAddress = addrs.nextElement()
                        if (!inetAddress.isLoopbackAddress()) {
                            val ip = inetAddress.hostAddress
                            Log.d("Util", "***** IP=$ip")
                            return ip
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return null
        }

        fun getIpv4HostAddress(): String {
            // The return inside the lambda leaves getIpv4HostAddress itself, because forEach is
            // inline. So the first IPv4 non-loopback address in interface order wins, and a
            // SocketException from the enumeration reaches the caller.
            NetworkInterface.getNetworkInterfaces()?.toList()?.forEach { ni ->
                ni.inetAddresses?.toList()
                    ?.find { !it.isLoopbackAddress && it is Inet4Address }
                    ?.let { return it.hostAddress }
            }
            // An empty string, not null, tells the caller that no IPv4 address was found.
            return ""
        }

        fun textViewLink(textView: TextView, str: String, underlined: Boolean, color: Int?, action: (() -> Unit)? = null) {
            // Existing spans are carried into the copy, so links added by earlier calls on the
            // same view survive.
            val ss = SpannableString(textView.text)
            // When no color is given, the link takes the text color the view has at the time of
            // this call.
            val linkColor = color ?: textView.currentTextColor
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underlined
                    ds.color = linkColor
                }
            }
            // Only the first occurrence of str is spanned, and str must occur in the text.
            // Otherwise indexOf gives -1 and setSpan throws. For example, text "Accept the Terms"
            // with str "Terms" spans 11 to 16.
            ss.setSpan(clickableSpan, (ss as CharSequence).indexOf(str), (ss as CharSequence).indexOf(str) + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = (ss as CharSequence)
            textView.movementMethod = LinkMovementMethod.getInstance()       // without LinkMovementMethod, link can not click
            // A transparent highlight stops a colored background from flashing over the link when
            // it is tapped.
            textView.highlightColor = Color.TRANSPARENT
        }

        fun getCompanyLocale(company: Company?): Locale {
            // The en_GB locale stays unless the company supplies both a non-empty language and a
            // non-empty country. For example, language "fr" with country "" still gives en_GB.
            var locale = Locale("en", "GB")
            company?.companyLocale?.let { companyLocale ->
                val companyLocaleCountry = companyLocale.country
                val companyLocaleLanguage = companyLocale.language
                companyLocaleCountry?.let { country ->
                    companyLocaleLanguage?.let { language ->
                        if (country != "" && language != "") {
                            locale = Locale(language, country)
                        }
                    }
                }
            }
            return locale
        }

        fun addressFromLatLong(context: Context, latitude: Double, longitude: Double): String? {
            val geocoder = Geocoder(context, Locale.getDefault())

            // getFromLocation is a blocking lookup and may throw an IOException, which this method
            // does not catch.
            val addresses: MutableList<Address>? = geocoder.getFromLocation(latitude, longitude, 1)

            return if (!addresses.isNullOrEmpty()) {
                val returnAddress: Address = addresses[0]
                val fullAddress = StringBuilder("")
                // maxAddressLineIndex is -1 when the address has no lines, so the result is then
                // "". Every line, including the last, gets a trailing newline, so two lines give
                // "l1\nl2\n".
                for (i in 0..returnAddress.maxAddressLineIndex) {
                    fullAddress.append(returnAddress.getAddressLine(i)).append("\n")
                }
                fullAddress.toString()
            } else null
        }

        @Throws(IOException::class)
        fun postCodeFromLatLong(context: Context, latitude: Double, longitude: Double): String? {
            // Only the first result is used. The result is null when there is no match or the
            // match has no postal code.
            return Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.postalCode
        }

        fun checkBranchStatus(branch: Branch, status: String): Boolean {
            var nowBranchOpenForASAP = false
            var nowBranchOpenForPreOrdering = false
            var branchOnlineForASAP = false
            var branchOnlineForPreOrdering = false
            // Names other than the four below are ignored. If a name repeats, the last entry's
            // value wins. Only "true", in any case, reads as true.
            branch.locationMetaDatas?.forEach {locationMetaData ->
                val paramValue = locationMetaData.paramValue.toBoolean()
                when(locationMetaData.paramName) {
                    "nowBranchOpenForASAP" -> nowBranchOpenForASAP = paramValue
                    "nowBranchOpenForPreOrdering" -> nowBranchOpenForPreOrdering = paramValue
                    "branchOnlineForASAP" -> branchOnlineForASAP = paramValue
                    "branchOnlineForPreOrdering" -> branchOnlineForPreOrdering = paramValue
                }
            }

            var open = false
            var close = false
            var preorder = false
            // An inactive, offline or archived branch leaves all three statuses false, so even
            // "CLOSE" returns false for it.
            if (branch.active && !branch.offline && !branch.archive) {
                // The chain sets at most one status, and ASAP takes precedence. With open and
                // online for ASAP and also for preordering, the branch is OPEN, not PREORDER. With
                // open for ASAP but not online, and not open for preordering, no status is set.
                if (nowBranchOpenForASAP && branchOnlineForASAP) {
                    open = true
                } else if (nowBranchOpenForPreOrdering && branchOnlineForPreOrdering) {
                    preorder = true
                } else if (nowBranchOpenForASAP || nowBranchOpenForPreOrdering) {
                    // open but not online: none of the statuses applies
                } else {
                    // CLOSE means neither open-now flag is set, whatever the online flags say.
                    close = true
                }
            }

            // Status names are compared case-sensitively, and any other value yields false.
            return when (status) {
                "OPEN" -> { open }
                "PREORDER" -> { preorder }
                "CLOSE" -> { close }
                else -> false
            }
        }

        fun checkOrderTypeActive(branch: Branch?, orderType: String?): Boolean {
            var active = false
            // This is true when at least one active service has exactly this orderType. A null
            // branch or null services gives false. Unlike canOrderWithOrderType, it does not look
            // at the branch's active, offline or archive flags.
            branch?.services?.let { services ->
                if (services.any { it.active && it.orderType == orderType }) active = true
            }
            return active
        }

        fun convertStringCurrencyFormatter(context: Context, amount: BigDecimal?): String {
            // A null amount is formatted as zero.
            val zero = amount ?: BigDecimal.ZERO
            // The fallback keeps the amount's own scale and has no grouping. For example, 12.5
            // becomes "£12.5" and 1234.00 becomes "£1234.00".
            val priceWithoutDecimal = "£" + zero.toPlainString()

            val appPrefs = AppPrefs(context)
            // With no stored company, the "£" fallback is returned.
            appPrefs.company?.let { company ->
                val companyLocale = company.companyLocale
                var country = companyLocale?.country ?: ""
                var language = companyLocale?.language ?: ""
                val packageName = BuildConfig.APPLICATION_ID
                // One specific application ID forces an en/SA locale before the user's stored
                // choice is applied.
                if (packageName == "com.shuneez.shuneezapp") {
                    language = "en"
                    country = "SA"
                }

                val chosenLanguage = appPrefs.languageCountry
                // A stored choice in the form "language_COUNTRY" overrides the company's locale;
                // "fr_FR" gives fr and FR. A choice without an underscore, such as "fr", replaces
                // only the language and keeps the country.
                if (chosenLanguage != "") {
                    val languageAndCountry = chosenLanguage.split("_")
                    languageAndCountry.getOrNull(0)?.let { language = it }
                    languageAndCountry.getOrNull(1)?.let { country = it }
                } else {
                    // With no stored choice, the first language locale flagged isDefault replaces
                    // both parts. If none is flagged, the company locale stays.
                    company.languageLocales?.firstOrNull { it.isDefault }?.let {
                        language = it.language.toString()
                        country = it.country.toString()
                    }
                }
                // Both parts must be non-empty, or the "£" fallback is used.
                if (country != "" && language != "") {
                    val locale = Locale(language, country)
                    // The locale's country picks the currency, its symbol and its decimal places.
                    // For example, en_GB formats 12.5 as "£12.50".
                    val format: NumberFormat = NumberFormat.getCurrencyInstance(locale)
                    return try {
                        format.format(zero)
                    } catch (e: IllegalArgumentException) {
                        priceWithoutDecimal
                    }
                }
            }

            return priceWithoutDecimal
        }

        fun canOrderWithOrderType(branch: Branch, orderType: String?, timeType: String): Boolean {
            var nowCateringOpenForASAP = false
            var nowCateringOpenForPreOrdering = false
            var cateringOnlineForASAP = false
            var cateringOnlineForPreOrdering = false

            var nowCollectionOpenForASAP = false
            var nowCollectionOpenForPreOrdering = false
            var collectionOnlineForASAP = false
            var collectionOnlineForPreOrdering = false

            var nowCurbSideOpenForASAP = false
            var nowCurbSideOpenForPreOrdering = false
            var curbSideOnlineForASAP = false
            var curbSideOnlineForPreOrdering = false

            var nowDeliveryOpenForASAP = false
            var nowDeliveryOpenForPreOrdering = false
            var deliveryOnlineForASAP = false
            var deliveryOnlineForPreOrdering = false
            // Each of the four order types has its own four metadata flags. As in
            // checkBranchStatus, names that do not match are ignored and the last duplicate wins.
            branch.locationMetaDatas?.forEach {locationMetaData ->
                val paramValue = locationMetaData.paramValue.toBoolean()
                when(locationMetaData.paramName) {
                    "nowCateringOpenForASAP" -> nowCateringOpenForASAP = paramValue
                    "nowCateringOpenForPreOrdering" -> nowCateringOpenForPreOrdering = paramValue
                    "cateringOnlineForASAP" -> cateringOnlineForASAP = paramValue
                    "cateringOnlineForPreOrdering" -> cateringOnlineForPreOrdering = paramValue

                    "nowCollectionOpenForASAP" -> nowCollectionOpenForASAP = paramValue
                    "nowCollectionOpenForPreOrdering" -> nowCollectionOpenForPreOrdering = paramValue
                    "collectionOnlineForASAP" -> collectionOnlineForASAP = paramValue
                    "collectionOnlineForPreOrdering" -> collectionOnlineForPreOrdering = paramValue

                    "nowCurbSideOpenForASAP" -> nowCurbSideOpenForASAP = paramValue
                    "nowCurbSideOpenForPreOrdering" -> nowCurbSideOpenForPreOrdering = paramValue
                    "curbSideOnlineForASAP" -> curbSideOnlineForASAP = paramValue
                    "curbSideOnlineForPreOrdering" -> curbSideOnlineForPreOrdering = paramValue

                    "nowDeliveryOpenForASAP" -> nowDeliveryOpenForASAP = paramValue
                    "nowDeliveryOpenForPreOrdering" -> nowDeliveryOpenForPreOrdering = paramValue
                    "deliveryOnlineForASAP" -> deliveryOnlineForASAP = paramValue
                    "deliveryOnlineForPreOrdering" -> deliveryOnlineForPreOrdering = paramValue
                }
            }

            var orderTypeActive = false
            // The order type counts only if the branch is active, not offline and not archived,
            // and has an active service with exactly this orderType.
            if (branch.active && !branch.offline && !branch.archive) {
                branch.services?.let { services ->
                    if (services.any { it.active && it.orderType == orderType }) orderTypeActive = true
                }
            }

            var available = false
            var now = false
            var later = false
            var close = false
            // Unlike checkBranchStatus, the flags here are independent, so now and later can both
            // be true. For example, DELIVERY open and online only for preordering gives later and
            // available true, and now and close false. Any other orderType string leaves every
            // flag false.
            if (orderTypeActive) orderType?.let { type ->
                when (type) {
                    "CATERING" -> {
                        if (nowCateringOpenForASAP && cateringOnlineForASAP) {
                            now = true
                            available = true
                        }
                        if (nowCateringOpenForPreOrdering && cateringOnlineForPreOrdering) {
                            later = true
                            available = true
                        }
                        // Close depends only on the two open-now flags. Online flags are not
                        // considered.
                        if (!nowCateringOpenForASAP && !nowCateringOpenForPreOrdering) {
                            close = true
                        }
                    }
                    "COLLECTION" -> {
                        if (nowCollectionOpenForASAP && collectionOnlineForASAP) {
                            now = true
                            available = true
                        }
                        if (nowCollectionOpenForPreOrdering && collectionOnlineForPreOrdering) {
                            later = true
                            available = true
                        }
                        if (!nowCollectionOpenForASAP && !nowCollectionOpenForPreOrdering) {
                            close = true
                        }
                    }
                    "CURB-SIDE" -> {
                        if (nowCurbSideOpenForASAP && curbSideOnlineForASAP) {
                            now = true
                            available = true
                        }
                        if (nowCurbSideOpenForPreOrdering && curbSideOnlineForPreOrdering) {
                            later = true
                            available = true
                        }
                        if (!nowCurbSideOpenForASAP && !nowCurbSideOpenForPreOrdering) {
                            close = true
                        }
                    }
                    "DELIVERY" -> {
                        if (nowDeliveryOpenForASAP && deliveryOnlineForASAP) {
                            now = true
                            available = true
                        }
                        if (nowDeliveryOpenForPreOrdering && deliveryOnlineForPreOrdering) {
                            later = true
                            available = true
                        }
                        if (!nowDeliveryOpenForASAP && !nowDeliveryOpenForPreOrdering) {
                            close = true
                        }
                    }
                }
            }

            // The timeType names are compared case-sensitively, and any other value yields false.
            return when (timeType) {
                "NOW" -> { now }
                "LATER" -> { later }
                "AVAILABLE" -> { available }
                "CLOSE" -> { close }
                else -> false
            }
        }

        fun dpToPx(context: Context?, dp: Float): Int {
            // A null context yields 0 rather than a pixel size.
            if (context == null) return 0
            val resources: Resources = context.resources
            val metrics = resources.displayMetrics
            // The result is truncated, not rounded. For example, 10dp at density 2.625 gives
            // 26.25, which becomes 26.
            return (dp * metrics.density).toInt()
        }

        fun getBitmapDescriptor(context: Context, id: Int): BitmapDescriptor? {
            try {
                // The drawable is drawn at its intrinsic size into an ARGB_8888 bitmap.
                val vectorDrawable = context.fetchDrawable(id)
                vectorDrawable?.setBounds(
                    0,
                    0,
                    vectorDrawable.intrinsicWidth,
                    vectorDrawable.intrinsicHeight
                )
                // A missing drawable makes the !! throw. A drawable with no intrinsic size reports
                // -1, which makes createBitmap throw. Both exceptions are caught, and the method
                // returns null.
                Bitmap.createBitmap(
                    vectorDrawable!!.intrinsicWidth,
                    vectorDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )?.let {bitmap ->
                    Canvas(bitmap)?.let {canvas ->
                        vectorDrawable.draw(canvas)
                        return BitmapDescriptorFactory.fromBitmap(bitmap)
                    }
                }
                return null

            } catch (e: Exception) {
                // drawable missing or not drawable: no descriptor
            }

            return null
        }

        fun generateRandomString(): String {
            val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
            val rnd = Random()
            val sb = StringBuilder(8)
            // Builds eight characters from a 36-symbol alphabet, so about 2.8 × 10^12 results are
            // possible, using a new Random on each call.
            for (i in 0..7) {
                sb.append(chars[rnd.nextInt(chars.length)])
            }
            return sb.toString()
        }

        fun getLogo(icLogo: ImageView, urlLogo: String, callback: Callback? = null): Boolean {
            var logo = false
            // The public ID is the last "/" segment of the URL, so ".../logo.png" gives
            // "logo.png". A URL with no slash is used whole.
            val arr = urlLogo.split("/")
            val publicId = arr.last()
            val url = MediaManager.get().url().secure(true).publicId(publicId)
            // generate sizes the image URL to the ImageView. Its callback shows and loads the
            // image only when the built URL is non-empty.
            MediaManager.get().responsiveUrl(ResponsiveUrl.Preset.AUTO_FILL)
                .generate(url, icLogo) { urlBuilder ->
                    if (urlBuilder.toString().length > 0) {
                        icLogo.visibility = View.VISIBLE
                        icLogo.load(urlBuilder.generate(), callback)
                        logo = true
                    }
                }

            // This is true only if the callback has already run by the time the method returns.
            return logo
        }

        fun getDate(dateOut: String, dateStart: String): String {
            // The input is parsed with the same pattern that is used for output, so the result is
            // dateStart rewritten in that pattern, for example with zero padding added. A string
            // that does not fit the pattern throws a ParseException.
            val formatter = SimpleDateFormat(dateOut, Locale.ENGLISH)
            val date = formatter.parse(dateStart)
            return formatter.format(date!!)
        }

        fun toDp(context: Context, sizeInDP: Int): Int {
            // Gives the same conversion as dp, but requires a non-null context. The result is
            // truncated to an Int.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                sizeInDP.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        }

        fun getCompanyCurrency(company: Company?): String {
            // The default locale gives "GBP"; de_DE would give "EUR".
            var locale = Locale("en", "GB")
            company?.companyLocale?.let { companyLocale ->
                val companyLocaleCountry = companyLocale.country
                val companyLocaleLanguage = companyLocale.language
                if (companyLocaleCountry != null && companyLocaleLanguage != null) {
                    if (companyLocaleCountry != "" && companyLocaleLanguage != "") {
                        locale = Locale(companyLocaleLanguage, companyLocaleCountry)
                    }
                }
            }
            // Currency.getInstance throws an IllegalArgumentException when the locale's country
            // has no ISO 4217 currency.
            return Currency.getInstance(locale).currencyCode.toString()
        }

        fun getCompanyCurrencySymbol(company: Company): String {
            var locale = Locale("en", "GB")
            company.companyLocale?.let { companyLocale ->
                val companyLocaleCountry = companyLocale.country
                val companyLocaleLanguage = companyLocale.language
                if (companyLocaleCountry != null && companyLocaleLanguage != null) {
                    if (companyLocaleCountry != "" && companyLocaleLanguage != "") {
                        locale = Locale(companyLocaleLanguage, companyLocaleCountry)
                    }
                }
            }
            // The symbol is localized for the device's default display locale, so the same
            // currency can show different symbols on different devices.
            return Currency.getInstance(locale).symbol.toString()
        }

        fun convertToDouble(value: String?) = try {
            // Null input returns null, and a string that does not parse is turned into null. For
            // example, "1e3" gives 1000.0.
            value?.toDouble()
        } catch (e: NumberFormatException) {
            null
        }

        fun capitalize(capString: String): String {
            val capBuffer = StringBuffer()
            // CASE_INSENSITIVE lets [a-z] also match uppercase ASCII letters. Each run of letters
            // gets an uppercase first letter and lowercase rest, and everything else is copied
            // through. For example, "hELLO wORLD-foo" becomes "Hello World-Foo" and "émile"
            // becomes "éMile".
            val capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString)
            while (capMatcher.find()) {
                capMatcher.appendReplacement(capBuffer, capMatcher.group(1).uppercase() + capMatcher.group(2).lowercase())
            }

            return capMatcher.appendTail(capBuffer).toString()
        }

        fun getEncodedCredentials3DS(apiKey: String, apiPassword: String): String {
            // "key:password" is encoded as Base64 on a single line, because NO_WRAP suppresses
            // line breaks. This is the form used for HTTP Basic credentials.
            return Base64.encodeToString("$apiKey:$apiPassword".toByteArray(), Base64.NO_WRAP)
        }

        // Inserts a width limit and a height crop right after the "upload/" segment of a Cloudinary URL
        fun cloudinaryUrl2(imageUrl: String?, width: Int? = null, cropHeight: Int? = null): String? {
            // The defaults are a 450 width limit and a 250 crop height.
            val cropWidth = width ?: 450
            val height = cropHeight ?: 250

            return imageUrl?.let {
                if (imageUrl.isNotBlank()) {
                    if (imageUrl.contains("upload/", true)) {
                        val partImageUrlArray = imageUrl.split("upload/")
                        "${partImageUrlArray.first()}upload/c_limit,w_${cropWidth}/ar_4,c_crop,h_${height}/${partImageUrlArray.last()}"
                    } else {
                        imageUrl
                    }
                } else {
                    imageUrl
                }
            }
        }

        fun cloudinaryUrl(imageUrl: String?, width: Int): String? {
            // Only the last "/" segment is kept as the public ID. The rebuilt HTTPS URL limits the
            // width and uses automatic quality and format. Null input gives null.
            return imageUrl?.split("/")?.lastOrNull()?.let { publicId ->
                MediaManager.get().url().secure(true)
                    .transformation(Transformation().width(width).crop("limit").quality("auto").fetchFormat("auto"))
                    .publicId(publicId).generate()
            }
        }

        fun dp(context: Context?, dp: Int): Int {
            // A null context yields 0, and other values are truncated like toDp.
            if (context == null) return 0
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        }

        fun trackEvent(context: Context?, eventName: String, eventAction: HashMap<String, Any?>) {
            // If no default CleverTap instance is available, the event is dropped without error.
            CleverTapAPI.getDefaultInstance(context)?.pushEvent(eventName, eventAction)
        }
    }
}
