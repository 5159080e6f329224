/*
 * Builds the product customisation screen, where a shopper picks options and a quantity and then
 * adds the item to the shared basket or replaces an existing basket line. The product comes from
 * the navigation arguments or from a view model fetch. getItem renders it, and getLinearChild
 * inflates the top-level option groups. Tapping an option that has groups of its own calls
 * findOption, which fetches that option and passes it to getNestedLinearChild. Selections are kept
 * in a top-level list and a nested list linked by option uid, while optionGroupMessages records
 * each group's minimum so onAddToCart can scroll to the highest unmet group. After validation, the
 * branch checks decide whether addBasket writes the item into mainViewModel's basket and shopping
 * cart.
 */
package com.evnelia.ui.add_item

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import com.cloudinary.Transformation
import com.cloudinary.Url
import com.cloudinary.android.MediaManager
import com.cloudinary.android.ResponsiveUrl
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.evnelia.R
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentAddItemBinding
import com.evnelia.databinding.FragmentAddItemOptionBinding
import com.evnelia.databinding.FragmentAddItemOptionItemBinding
import com.evnelia.extentions.addIfNotContains
import com.evnelia.extentions.fetchColor
import com.evnelia.extentions.fetchColorList
import com.evnelia.extentions.findAndRemoveAll
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.hideKeyboard
import com.evnelia.extentions.isNotZero
import com.evnelia.extentions.isZero
import com.evnelia.extentions.load
import com.evnelia.extentions.parents
import com.evnelia.extentions.removeFromParent
import com.evnelia.extentions.setVisible
import com.evnelia.extentions.shortToast
import com.evnelia.extentions.showIfNotEmpty
import com.evnelia.extentions.showToast
import com.evnelia.models.Basket
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Menu
import com.evnelia.models.MultiDescription
import com.evnelia.models.MultiName
import com.evnelia.models.Option
import com.evnelia.models.OptionGroup
import com.evnelia.models.OrderItem
import com.evnelia.models.OrderItemOption
import com.evnelia.models.Product
import com.evnelia.models.ShoppingCart
import com.evnelia.utils.Fade
import com.evnelia.utils.Log
import com.evnelia.utils.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.math.BigDecimal
import java.util.LinkedList

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class AddItemFragment : BaseNavFragment<AddItemViewModel, FragmentAddItemBinding>() {

    /**
     * Screen-scoped view model that loads the product and single options. The shared basket, cart,
     * menu and company come from mainViewModel instead.
     */
    override val viewModel: AddItemViewModel by viewModel()
    private val args: AddItemFragmentArgs by navArgs()
    private lateinit var company: Company
    /**
     * Supplies the branch id that onAddToCart compares against the cart's branch, and that
     * addBasket copies into the cart and the customer order.
     */
    private var menu: Menu? = null
    /**
     * Holds one vertical container per top-level option group, indexed like product.optionGroups.
     * getLinearChild recreates the array, and findOption and getNestedLinearChild render nested
     * groups into the slot for their index.
     */
    private var linears:Array<LinearLayout?> = arrayOfNulls(0)
    /**
     * In update mode this is replaced by the basket line passed in the arguments, so saved
     * selections can be pre-checked. addBasket overwrites its fields before storing it.
     */
    private var orderItem: OrderItem = OrderItem()
    /**
     * Set by getItem. totalPrice, the full-image preview and addBasket all read this product.
     */
    private var product: Product = Product()
    /**
     * Holds top-level selections. Nested selections go to arrNestedOrderItemOptions, keyed to their
     * parent through parentOption.
     */
    private val arrOrderItemOptions: ArrayList<OrderItemOption> = ArrayList()
    /**
     * Nested selections carry parentOption, whose uid matches a top-level option's uid. This lets
     * a top-level listener drop every child of an option it deselects.
     */
    private val arrNestedOrderItemOptions: ArrayList<OrderItemOption> = ArrayList()
    /**
     * Holds one entry per rendered group, top-level or nested. onAddToCart checks each entry
     * against the selection lists.
     */
    private val optionGroupMessages: ArrayList<OptionMessage> = ArrayList()
    private lateinit var basket: Basket
    private lateinit var shoppingCart: ShoppingCart
    /**
     * Stays true while the product or an option fetch is in flight. The add-to-cart button ignores
     * taps during that time.
     */
    private var isLoading = false
    /**
     * Only the minus button limits this value, and it never lets it drop below 1. The plus button
     * has no upper bound.
     */
    private var quantity = 1
    /**
     * These are view-tag keys. Each top-level radio stores its option uid and group message id
     * under them, so the radio listener can read values for siblings other than the tapped one.
     */
    private val tagOptionID = R.id.tag_option_id
    private val tagMessageID = R.id.tag_message_id
    /**
     * Both counters are pre-incremented before use, so the first option uid is 1001 and the first
     * group message id is 5001. They only grow during the fragment's life, so ids from nested
     * groups never collide with earlier ones.
     */
    private var optionUid = 1000
    private var messageId = 5000
    /**
     * Set once getLinearChild runs. When it stays false, onAddToCart skips the minimum-choice
     * validation entirely.
     */
    private var hasOptions = false
    /**
     * Tint for selected radios and checkboxes. activeColorBg is the same colour at alpha 20 of
     * 255, used to shade selected rows.
     */
    private lateinit var activeColor: ColorStateList
    private var activeColorBg: Int = 0
    /**
     * Kept so a second dialog can replace the first, and so onDestroyView can dismiss it before
     * the view goes away.
     */
    private var changeStoreDialog: AlertDialog? = null

    /**
     * Copies the shared basket, cart, menu and company from mainViewModel, then fills the basket
     * summary bar. company is asserted non-null, so this screen requires a loaded company.
     */
    override fun initView() {
        super.initView()
        menu = mainViewModel.menu
        basket = mainViewModel.basket
        company = mainViewModel.company!!
        shoppingCart = mainViewModel.shoppingCart
        setBasket()
    }

    /**
     * Resolves the accent colours before any option rows are built, because getLinearChild reads
     * activeColor and activeColorBg. It then chooses between update mode, which renders the passed
     * product at once, and add mode, which fetches the product by id.
     */
    override fun initViewModel() {
        super.initViewModel()
        activeColor = ColorStateList.valueOf(mainViewModel.config.activeColor)
        activeColorBg = activeColor.withAlpha(20).defaultColor
        // Runs for each product emission. It clears isLoading and renders only when data is
        // present, so an error emission just unlocks the button.
        viewModel.product.observe(owner) {
            isLoading = false
            it.data?.let { p ->
                getItem(p)
            }
        }
        // Update mode restores the saved quantity and instructions. The product from the arguments
        // is rendered directly, without a network fetch.
        if (args.isUpdateBasket) {
            viewBinding.tvTitle.text = getString(R.string.update_cart)
            viewBinding.tvBigButton.text = getString(R.string.update_cart)
            orderItem = args.orderItem ?: orderItem
            quantity = args.orderItem?.quantity ?: 1
            viewBinding.etInstructions.setText(orderItem.instructions)
            getItem(args.product)
        } else {
            // When the product has no id, nothing is fetched and the screen stays empty.
            args.product.id?.let { pId ->
                isLoading = true
                viewModel.getProduct(pId)
            }
        }
    }

    /**
     * Fetches the full option so its nested groups can be shown under the top-level group at
     * index. The observer removes itself on the first success or error, which keeps the request
     * one-shot per tap. isRadio chooses whether the nested area is cleared before the result is
     * handled.
     */
    private fun findOption(parentOption: Option, parentOptionGroup: OptionGroup, index: Int, isRadio:Boolean, relativeLayout:RelativeLayout) {
        val data = viewModel.getOption(parentOption.id!!)
        data.observe(this, object : Observer<Resource<Option>> {
            override fun onChanged(value: Resource<Option>) {
                // The spinner sits in the tapped option's own row, so loading feedback appears
                // next to the option that triggered the fetch.
                val progressBar = relativeLayout.findViewById<ProgressBar>(R.id.progress_bar)
                progressBar?.setVisible(value.isLoading)
                // Reusing the same flag as the product fetch blocks add-to-cart until the nested
                // groups have rendered.
                isLoading = value.isLoading
                if (value.isSuccess || value.isError) {
                    data.removeObserver(this)
                    if (isRadio) {
                        linears[index]?.removeAllViews()
                    }
                    value.data?.let { option ->
                        if (!option.optionGroups.isNullOrEmpty()) {
                            // lnContainer2 is emptied whenever an option with groups arrives, so
                            // nothing stale remains there from an earlier product or option.
                            viewBinding.lnContainer2.removeAllViews()
                            // Copying messageId and uid from the tapped option lets nested groups
                            // name it as parent. The top-level group's listener can then drop nested
                            // selections by the top-level option's uid.
                            option.messageId = parentOption.messageId
                            option.uid = parentOption.uid
                            getNestedLinearChild(option, parentOptionGroup, index)
                        } else {
                            showToast(R.string.response_error)
                        }
                    }?:run {
                        showToast(R.string.response_error)
                    }
                }
            }
        })
    }

    /**
     * Falls back to an empty string when MultiName.getName returns null, so title formatting never
     * prints "null".
     */
    private fun getName(multiName: MultiName): String {
        return multiName.getName() ?: ""
    }

    private fun getDescription(multiDescription: MultiDescription): String {
        return multiDescription.description
    }

    /**
     * Renders parentOption's groups into linears[index] and wires radios or checkboxes that write
     * to arrNestedOrderItemOptions. The container is emptied first, so under one top-level group
     * only the most recently fetched option's nested groups are shown. Each nested group registers
     * a message whose parentMessageId is the top-level group's message id. Selecting another
     * top-level radio removes those messages through removeOptionGroupMessageByParentMessageId.
     */
    private fun getNestedLinearChild(parentOption: Option, parentOptionGroup: OptionGroup, index: Int) {
        linears[index]?.removeAllViews()
        parentOption.optionGroups!!.let { optionGroups ->
            for (o in 0 until optionGroups.size) {
                val optionGroup:OptionGroup = optionGroups.elementAt(o)
                optionGroup.options!!.let { options ->
                    val optionGroupView = FragmentAddItemOptionBinding.inflate(layoutInflater)
                    // The header's view id doubles as the group's message id. onAddToCart uses
                    // this id to find the header inside lnContainer when the group's minimum is
                    // unmet.
                    optionGroupView.root.id = ++messageId
                    val name: String = getName(optionGroup)
                    optionGroupView.adbTvTitleCard.text = String.format("%s %s", getString(R.string.choose), name)
                    val min = optionGroup.minChoice
                    val max = optionGroup.maxChoice
                    val choice: String
                    // Chooses the subtitle from the choice limits. For example, min 1 and max 1
                    // gives "required", min 2 and max 2 gives the select_options text with 2, min
                    // 1 and max 3 gives min_max with 1 and 3, and min 0 always gives the optional
                    // text with max.
                    if (min > 0) {
                        choice = when {
                            min == 1 && max == 1 -> {
                                getString(R.string.required)
                            }
                            min == max -> {
                                getString(R.string.select_options, max)
                            }
                            else -> getString(R.string.min_max, min, max)
                        }
                    } else {
                        choice = getString(R.string.optional_add_item, max)
                    }
                    optionGroupView.adbTvTitleDesc.text = choice
                    linears[index]?.addView(optionGroupView.root)
                    addOptionGroupMessage(getString(R.string.please_choose) + " " + name, min, optionGroupView.root.id, messageId, parentOption.messageId)
                    val radios: MutableCollection<RadioButton> = LinkedList()
                    val checks: MutableCollection<CheckBox> = LinkedList()
                    for (i in 0 until options.size) {
                        val option: Option = options.elementAt(i)
                        // Nested options draw uids from the same counter as top-level ones.
                        // Because they render later, they get higher uids, so
                        // createOrderItemOptions' sort places them after their parents.
                        option.uid = ++optionUid
                        option.messageId = messageId
                        val optionView = FragmentAddItemOptionItemBinding.inflate(layoutInflater)
                        val linear: RelativeLayout = optionView.root as RelativeLayout
                        // Row and radio ids are the option's index within this group only. That is
                        // enough because each listener compares ids only against the radios list
                        // of the same group.
                        linear.id = i
                        linears[index]?.addView(linear)
                        // The divider is one pixel tall with 16-pixel side margins, and it is
                        // added after every option row.
                        val params: LinearLayout.LayoutParams? = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                        params?.setMargins(16, 0, 16, 0)
                        val linearDiv = View(activity)
                        linearDiv.layoutParams = params
                        linearDiv.setBackgroundColor(fetchColor(R.color.lineDivider))
                        linears[index]?.addView(linearDiv)
                        val optionName = getName(option)
                        optionView.tvName.text = optionName
                        val radio = optionView.radio
                        val check = optionView.check
                        val tvPrice = optionView.tvPrice
                        if (option.price.isNotZero()) {
                            tvPrice.text = formatMoney(option.price)
                        }
                        // Nested groups use each option's own active and archive flags. Top-level
                        // groups use the group's flags instead.
                        if (option.active && !option.archive) {
                            // A group with exactly one required choice is drawn as radios. Every
                            // other range is drawn as checkboxes.
                            if (min == 1 && max == 1) {
                                check.setVisible(false)
                                radio.id = i
                                radios.add(radio)
                                if (args.isUpdateBasket) {
                                    orderItem.orderItemOptions?.forEach {
                                        // A saved selection matches only when the option id, the
                                        // parent option id, and the group id all agree. This stops
                                        // an option id that appears under several parents from
                                        // being restored in the wrong place.
                                        if (option.id == it.option?.id && it.parentOption?.id == parentOption.id && optionGroup.id == it.option?.optionGroupId) {
                                            val ioo = OrderItemOption()
                                            ioo.option = option
                                            ioo.parentOption = parentOption
                                            ioo.parentOptionGroup = parentOptionGroup
                                            radio.isChecked = true
                                            val color = if(radio.isChecked) activeColor else  fetchColorList(R.color.grey)
                                            radio.buttonTintList = color
                                            // parents(2) is the row that holds the radio. Its
                                            // background is shaded to match the selected state.
                                            val linB2 = ((radio as View).parents(2))
                                            linB2?.setBackgroundColor(if (radio.isChecked) activeColorBg else fetchColor(R.color.white))
                                            arrNestedOrderItemOptions.addIfNotContains(ioo)
                                        }
                                    }
                                }
                                linear.setOnClickListener {
                                    radio.performClick()
                                }
                                // Handles a nested radio tap. The tapped radio is checked and
                                // recorded, its group message is removed, and each sibling is
                                // unchecked and recolored.
                                radio.setOnClickListener { v ->
                                    val oio = OrderItemOption()
                                    oio.option = option
                                    oio.parentOption = parentOption
                                    oio.parentOptionGroup = parentOptionGroup
                                    for (r in radios) {
                                        if (r.id != v.id) {
                                            r.isChecked = false
                                            // For each sibling radio, this removes nested
                                            // selections whose uid belongs to any option in the
                                            // group other than the tapped one. The tapped option's
                                            // entry is the only one left, and repeated passes
                                            // remove nothing more.
                                            options.filterNot { o -> o.uid == option.uid }.forEach { o ->
                                                arrNestedOrderItemOptions.removeAll { it.option?.uid == o.uid }
                                            }
                                        } else {
                                            r.isChecked = true
                                            arrNestedOrderItemOptions.addIfNotContains(oio)
                                            removeOptionGroupMessageByMessageId(option.messageId)
                                        }
                                        val color = if (r.isChecked) activeColor else fetchColorList(R.color.grey)
                                        r.buttonTintList = color
                                        val lb2 = ((r as View).parents(2))
                                        lb2?.setBackgroundColor(if (r.isChecked) activeColorBg else fetchColor(R.color.white))
                                    }
                                    setPriceTotal()
                                }
                                // Skips the checkbox setup below, because a radio-group option is
                                // fully wired at this point.
                                continue
                            }
                        }
                        // This branch is reached only by active options in multi-choice groups,
                        // because active radio-group options have already continued.
                        if (option.active && !option.archive) {
                            radio.setVisible(false)
                            check.id = i
                            checks.add(check)
                            if (args.isUpdateBasket) {
                                orderItem.orderItemOptions?.forEach {
                                    if (option.id == it.option?.id && it.parentOption?.id == parentOption.id && optionGroup.id == it.option?.optionGroupId) {
                                        val ioo = OrderItemOption()
                                        ioo.option = option
                                        ioo.parentOption = parentOption
                                        ioo.parentOptionGroup = parentOptionGroup
                                        check.isChecked = true
                                        val color = activeColor
                                        check.buttonTintList = color
                                        val lin = ((check as View).parents(2))
                                        lin?.setBackgroundColor(activeColorBg)
                                        arrNestedOrderItemOptions.addIfNotContains(ioo)
                                    }
                                }
                            }
                            linear.setOnClickListener {
                                check.performClick()
                            }
                            // The click has already toggled isChecked when this runs. The listener
                            // mirrors that state into the tint, the row shade and the nested list,
                            // then re-applies the group's max limit.
                            check.setOnClickListener { v ->
                                val oio = OrderItemOption()
                                oio.option = option
                                oio.parentOption = parentOption
                                oio.parentOptionGroup = parentOptionGroup
                                if (check.isChecked) {
                                    check.buttonTintList = activeColor
                                    (check as View).parents(2)?.setBackgroundColor(activeColorBg)
                                    arrNestedOrderItemOptions.addIfNotContains(oio)
                                } else {
                                    check.buttonTintList = fetchColorList(R.color.grey)
                                    (check as View).parents(2)?.setBackgroundColor(fetchColor(R.color.white))
                                    // Removal matches the option uid and the parent option uid, so
                                    // the same nested option under a different parent is left
                                    // alone.
                                    arrNestedOrderItemOptions.findAndRemoveAll { it.option?.uid == oio.option?.uid && it.parentOption?.uid == parentOption.uid }
                                }
                                Log.d("${arrNestedOrderItemOptions.size}")
                                // Rechecks the max limit after each toggle. For example, with max
                                // 2 and a second box just checked, every unchecked box in the
                                // group is disabled.
                                setCheckBoxStates(checks, max, true)
                                setPriceTotal()
                            }

                            // Runs once per option while the rows are built. The last call sees
                            // every pre-checked box, so restored selections respect the limit
                            // without animation.
                            if (args.isUpdateBasket) {
                                setCheckBoxStates(checks, max, false)
                                setPriceTotal()
                            }
                        } else {
                            //disabled
                            check.setVisible(false)
                            radio.setVisible(false)
                            tvPrice.setVisible(false)
                            optionView.tvSold.setVisible(true)
                            linear.alpha = .5F
                        }
                    }
                }
            }
        }
    }

    /**
     * Enforces a group's maxChoice. When the number of checked boxes reaches max, only checked
     * boxes stay enabled. Below max, all boxes are enabled. If max is 0, the count starts at 0,
     * which already reaches 0, so every box is disabled.
     */
    private fun setCheckBoxStates(checks: Collection<CheckBox>, max: Int, animate:Boolean) {
        val checked:Int = (checks.filter { it.isChecked }).size
        for (c in checks) {
            if (checked >= max) {
                c.isEnabled = c.isChecked
            } else {
                c.isEnabled = true
            }
            (c as View).parents(3)?.let {
                it.isClickable = c.isEnabled
                it.isEnabled = c.isEnabled
                if(animate){
                    Fade.to(it, if(c.isEnabled) 1F else .4F, 150L)
                }else{
                    it.alpha = if(c.isEnabled) 1F else .4F
                }
            }
        }
    }

    /**
     * Renders the product header, image, description and quantity, then builds the option groups
     * and refreshes the price on the button. It runs both from the fetch observer and directly in
     * update mode.
     */
    private fun getItem(product: Product) {
        this.product = product
        // The image area is shown only after the picture loads. It stays hidden on load failure or
        // when there is no photo URL. The URL comes from Util.cloudinaryUrl with 792.
        if (!product.productPhotoUrl.isNullOrBlank()) {
            val url = Util.cloudinaryUrl(product.productPhotoUrl, 792)
            viewBinding.ivPicture.load(url, object : Callback {
                override fun onSuccess() {
                    viewBinding.layoutPicture.setVisible(true)
                }

                override fun onError(e: Exception) {
                    viewBinding.layoutPicture.setVisible(false)
                }
            })
        } else {
            viewBinding.layoutPicture.setVisible(false)
        }
        val name = getName(product)
        val description = getDescription(product)
        viewBinding.tvName.text = name
        viewBinding.tvDescription.text = description
        viewBinding.tvDescription.showIfNotEmpty()
        viewBinding.tvQuantity.text = quantity.toString()
        // Products with groups render their options in both outer branches. The only case where
        // both containers are hidden is an empty group list. A non-empty group list with a
        // non-zero price also reaches getLinearChild, through the else branch.
        if (!product.optionGroups.isNullOrEmpty() && product.price.isZero()) {
            viewBinding.lnContainer.setVisible(true)
            getLinearChild(product)
        } else {
            if (product.optionGroups?.isEmpty() == true) {
                viewBinding.lnContainer.setVisible(false)
                viewBinding.lnContainer2.setVisible(false)
            } else {
                viewBinding.lnContainer.setVisible(true)
                viewBinding.lnContainer2.setVisible(false)
                getLinearChild(product)
            }
        }
        setPriceTotal()
    }

    /**
     * Builds each top-level group: a header, then one row and divider per option, then that
     * group's nested container. It resets the top-level selections and replaces linears, so
     * calling it again starts from a clean selection list, although views already in lnContainer
     * are not removed here.
     */
    private fun getLinearChild(product: Product) {
        arrOrderItemOptions.clear()
        // Sizes the nested-container array to the group count, so every index i2 passed to
        // findOption has a slot.
        linears = arrayOfNulls(product.optionGroups!!.size)
        hasOptions = true
        for (i2 in 0 until product.optionGroups!!.size) {
            val optionGroup: OptionGroup = product.optionGroups!!.elementAt(i2)
            optionGroup.options!!.let { options ->
                val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                linears[i2] = LinearLayout(requireContext())
                linears[i2]?.orientation = LinearLayout.VERTICAL
                linears[i2]?.layoutParams = param
                val optionGroupView = FragmentAddItemOptionBinding.inflate(layoutInflater)
                optionGroupView.root.id = ++messageId
                val name = getName(optionGroup)
                optionGroupView.adbTvTitleCard.text = String.format("%s %s", getString(R.string.choose), name)
                val choice: String
                val min = optionGroup.minChoice
                val max = optionGroup.maxChoice
                if (min > 0) {
                    choice = when {
                        min == 1 && max == 1 -> {
                            getString(R.string.required)
                        }
                        min == max -> {
                            getString(R.string.select_options, max)
                        }
                        else -> getString(R.string.min_max, min, max)
                    }
                } else {
                    choice = getString(R.string.optional_add_item, max)
                }
                optionGroupView.adbTvTitleDesc.text = choice

                // Top-level messages use -1 as their parent id.
                // removeOptionGroupMessageByParentMessageId is only called with group message ids,
                // which start above 5000, so these messages are never removed that way.
                addOptionGroupMessage(getString(R.string.please_choose) + " " + name, min, optionGroupView.root.id, messageId, -1)

                viewBinding.lnContainer.addView(optionGroupView.root)

                val radios:MutableCollection<RadioButton> = LinkedList()
                var checks:MutableCollection<CheckBox> = LinkedList()
                for (i in 0 until options.size) {
                    val option: Option = options.elementAt(i)
                    option.uid = ++optionUid
                    option.messageId = messageId

                    val optionView = FragmentAddItemOptionItemBinding.inflate(layoutInflater)
                    val linear: RelativeLayout = optionView.root as RelativeLayout
                    linear.id = i

                    val params: LinearLayout.LayoutParams? = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    params?.setMargins(0, 0, 0, 0)
                    val linearDiv = View(requireContext())
                    linearDiv.layoutParams = params
                    linearDiv.setBackgroundColor(fetchColor(R.color.lineDivider))

                    viewBinding.lnContainer.addView(linear)
                    viewBinding.lnContainer.addView(linearDiv)

                    // The group's nested container is detached and appended again after each
                    // option row. Once the loop ends, it sits below the group's last option, where
                    // nested groups appear.
                    linears[i2]?.removeFromParent()
                    viewBinding.lnContainer.addView(linears[i2])

                    val optionName = getName(option)
                    optionView.tvName.text = optionName
                    val radio = optionView.radio
                    val check = optionView.check
                    val tvPrice = optionView.tvPrice
                    if (option.price.isNotZero()) {
                        tvPrice.text = formatMoney(option.price)
                    }
                    // Top-level groups check the group's active and archive flags rather than each
                    // option's. The nested builder checks each option's own flags.
                    if (optionGroup.active && !optionGroup.archive) {
                        if (min == 1 && max == 1) {
                            check.setVisible(false)
                            radio.id = i
                            // These tags let the listener read each sibling radio's uid and
                            // message id when it is not the tapped one, because only the tapped
                            // option is captured by the closure.
                            radio.setTag(tagOptionID, option.uid)
                            radio.setTag(tagMessageID, option.messageId)
                            radios.add(radio)

                            if (args.isUpdateBasket) {
                                orderItem.orderItemOptions?.forEach {
                                    // A saved top-level selection is restored when its option id
                                    // and group id match. If the restored option has its own
                                    // groups, findOption is called to fetch and redraw its nested
                                    // groups, which are then restored by the nested builder's own
                                    // update-mode pass.
                                    if (option.id == it.option?.id && option.optionGroupId == it.option?.optionGroupId && optionGroup.id == it.option?.optionGroupId) {
                                        val ioo = OrderItemOption()
                                        ioo.option = option
                                        ioo.parentOptionGroup = optionGroup
                                        radio.isChecked = true
                                        // A checked radio and its container are made unclickable,
                                        // so tapping the current choice again does not refetch its
                                        // nested groups.
                                        radio.isClickable = !radio.isChecked
                                        radio.buttonTintList = activeColor
                                        (radio as View).parents(2)?.setBackgroundColor(activeColorBg)
                                        (radio as View).parents(3)?.let { cont ->
                                            cont.isEnabled = !radio.isChecked
                                            cont.isClickable = !radio.isChecked
                                        }
                                        arrOrderItemOptions.addIfNotContains(ioo)
                                        if (option.hasOptionGroups) {
                                            findOption(option, optionGroup, i2, true, linear)
                                        }
                                    }
                                }
                            }
                            linear.setOnClickListener {
                                radio.performClick()
                            }
                            // Handles a top-level radio tap. The tapped option is recorded and its
                            // group message is removed. Each other radio has its nested messages,
                            // nested selections and top-level entry removed by the uid stored in
                            // its tag. Finally, the tapped option's nested groups are fetched, or
                            // the nested area is cleared when it has none.
                            radio.setOnClickListener { v ->
                                for (r in radios) {
                                    val oio = OrderItemOption()
                                    oio.option = option
                                    oio.parentOptionGroup = optionGroup

                                    if (r.id == v.id) {
                                        r.isChecked = true
                                        arrOrderItemOptions.addIfNotContains(oio)
                                        removeOptionGroupMessageByMessageId(option.messageId)
                                    } else {
                                        r.isChecked = false
                                        // Every radio in a group stores the same message id, so
                                        // this removes the messages of nested groups hanging under
                                        // this group.
                                        val messageId:Int = r.getTag(tagMessageID) as Int
                                        val optionId:Int = r.getTag(tagOptionID) as Int
                                        removeOptionGroupMessageByParentMessageId(messageId)
                                        arrNestedOrderItemOptions.findAndRemoveAll { it.parentOption?.uid == optionId }
                                        arrOrderItemOptions.findAndRemoveAll { it.option?.uid == optionId }
                                    }
                                    r.buttonTintList = if (r.isChecked) activeColor else fetchColorList(R.color.grey)
                                    r.isClickable = !r.isChecked
                                    (r as View).parents(3)?.let { cont ->
                                        cont.isEnabled = !r.isChecked
                                        cont.isClickable = !r.isChecked
                                    }
                                    (r as View).parents(2)?.setBackgroundColor(if (r.isChecked) activeColorBg else fetchColor(R.color.white))

                                }
                                // Fetching runs on every tap, so selecting a radio with groups
                                // always redraws its nested groups from a fresh response.
                                if (option.hasOptionGroups) {
                                    findOption(option, optionGroup, i2, true, linear)
                                } else {
                                    linears[i2]?.removeAllViews()
                                }
                                setPriceTotal()
                            }
                            continue
                        }
                    }
                    if (optionGroup.active && !optionGroup.archive) {
                        radio.setVisible(false)
                        check.id = i
                        checks.add(check)
                        if (args.isUpdateBasket) {
                            orderItem.orderItemOptions?.forEach {
                                if (option.id == it.option?.id && option.optionGroupId == it.option?.optionGroupId && optionGroup.id == it.option?.optionGroupId) {
                                    val ioo = OrderItemOption()
                                    ioo.option = option
                                    ioo.parentOptionGroup = optionGroup
                                    check.isChecked = true
                                    check.buttonTintList = activeColor
                                    // Top-level checkbox rows shade the row itself, while nested
                                    // rows shade parents(2) of the checkbox.
                                    linear.setBackgroundColor(activeColorBg)
                                    arrOrderItemOptions.addIfNotContains(ioo)
                                    if (option.hasOptionGroups) {
                                        findOption(option, optionGroup, i2, false, linear)
                                    }
                                }
                            }
                        }
                        linear.setOnClickListener {
                            check.performClick()
                        }
                        // Handles a top-level checkbox toggle. Checking records the option.
                        // Unchecking removes it along with every nested selection whose parent uid
                        // is this option's uid. In both cases, an option with groups triggers
                        // findOption, so nested groups are refetched even on uncheck.
                        check.setOnClickListener { v ->
                            val oio = OrderItemOption()
                            oio.option = option
                            oio.parentOptionGroup = optionGroup
                            if (check.isChecked) {
                                check.buttonTintList = activeColor
                                linear.setBackgroundColor(activeColorBg)
                                Log.d("add0 -arr: ${arrOrderItemOptions.size} -arr2: ${arrNestedOrderItemOptions.size}", "qwerty")
                                arrOrderItemOptions.addIfNotContains(oio)
                                Log.d("add1 -arr: ${arrOrderItemOptions.size} -arr2: ${arrNestedOrderItemOptions.size}", "qwerty")
                            } else {
                                check.buttonTintList = fetchColorList(R.color.grey)
                                linear.setBackgroundColor(fetchColor(R.color.white))
                                arrOrderItemOptions.remove(oio)
                                Log.d("rem0 -arr: ${arrOrderItemOptions.size} -arr2: ${arrNestedOrderItemOptions.size}", "qwerty")
                                arrNestedOrderItemOptions.findAndRemoveAll { it.parentOption?.uid == oio.option?.uid }
                                Log.d("rem1 -arr: ${arrOrderItemOptions.size} -arr2: ${arrNestedOrderItemOptions.size}", "qwerty")
                            }
                            if (option.hasOptionGroups) {
                                findOption(option, optionGroup, i2, false, linear)
                            } else {
                                // An option without groups clears the shared nested area for this
                                // group, including groups that a sibling checkbox showed earlier.
                                linears[i2]?.removeAllViews()
                            }
                            setCheckBoxStates(checks, max, true)
                            setPriceTotal()
                        }

                        if (args.isUpdateBasket) {
                            setCheckBoxStates(checks, max, false)
                            setPriceTotal()
                        }
                    } else {
                        //disabled
                        check.setVisible(false)
                        radio.setVisible(false)
                        tvPrice.setVisible(false)
                        optionView.tvSold.setVisible(true)
                        linear.alpha = .5F
                    }

                }
            }
        }
    }

    /**
     * Records a group's requirement once per messageId. Later calls with the same id change
     * nothing. Newlines in the group name become spaces, so the toast shows one line. Every group
     * is recorded, but one with min 0 can never fail validation, because the selected count cannot
     * be below 0.
     */
    private fun addOptionGroupMessage(msg:String, min:Int, headerId:Int, messageId:Int, parentMessageId:Int) {
        var exists = false
        optionGroupMessages.forEach {
            if(it.messageId == messageId){
                exists = true
            }
        }
        if(!exists){
            val om: OptionMessage = OptionMessage(msg.replace("\n", " ", true), min, headerId, messageId, parentMessageId)
            optionGroupMessages.add(om)
            logOptionGroupMessages(om, "+++")
        }
        logOptionGroupMessages()
    }

    /**
     * Called when a radio in the group is chosen. It drops that group's requirement. Checkbox
     * groups never remove their message, because onAddToCart counts their selections instead.
     */
    private fun removeOptionGroupMessageByMessageId(messageId: Int) {
        optionGroupMessages.findAndRemoveAll<OptionMessage> { oM ->  oM.messageId == messageId}
        logOptionGroupMessages()
    }

    /**
     * Removes the messages of all nested groups that were rendered under a top-level group, so
     * switching to another radio does not leave requirements from the old option's children.
     */
    private fun removeOptionGroupMessageByParentMessageId(parentMessageId: Int) {
        optionGroupMessages.findAndRemoveAll<OptionMessage> { oM ->  oM.parentMessageId == parentMessageId}
        logOptionGroupMessages()
    }

    /**
     * Writes debug output only. With an entry it logs that one entry under the given action, and
     * without one it logs the whole list or "no message".
     */
    private fun logOptionGroupMessages(oM: OptionMessage? = null, action:String = "  >") {
        oM?.let {
            Timber.d("%s messageId: %s parentMessageId: %s min: %s ---msg: %s", action, oM.messageId, oM.parentMessageId, oM.min, oM.message)
        } ?: run{
            if(optionGroupMessages.isEmpty()){
                Timber.d("    no message")
                return
            }else{
                for (message in optionGroupMessages) {
                    Timber.d("%s messageId: %s parentMessageId: %s min: %s ---msg: %s", action, message.messageId, message.parentMessageId, message.min, message.message)
                }
            }
        }
    }

    /**
     * Refreshes the big button label. The price suffix is added only when the total is non-zero,
     * so a free item shows just "Add to cart" or "Update cart".
     */
    private fun setPriceTotal() {
        val totalPrice = totalPrice()
        val price = if (totalPrice.isNotZero()) " " + getString(R.string.add_update_cart_price, formatMoney(totalPrice)) else ""
        viewBinding.tvBigButton.text = if (args.isUpdateBasket) getString(R.string.update_cart) + price else getString(R.string.add_to_cart) + price
    }

    /**
     * Prices the current selection without touching the stored orderItem. A temporary OrderItem
     * gets the product, quantity and both selection lists, and OrderItem.getPurchaseSubTotal
     * computes the total from them.
     */
    private fun totalPrice(): BigDecimal {
        val orderItem = OrderItem()
        orderItem.product = product
        orderItem.quantity = quantity
        orderItem.orderItemOptions = ArrayList(arrOrderItemOptions.filterNot { ioo -> ioo.option == null }.plus(arrNestedOrderItemOptions))
        return orderItem.getPurchaseSubTotal()
    }

    /**
     * Fills the basket bar. The count is the sum of line quantities rather than the number of
     * lines, so two lines of 3 and 1 show 4.
     */
    private fun setBasket() {
        var itemCount = 0
        for(item in basket.items) {
            itemCount += item.quantity
        }
        viewBinding.tvItemCount.text = itemCount.toString()
        viewBinding.tvBasket.text = formatMoney(basket.value)
    }

    /**
     * Wires the screen's controls. The quantity buttons reprice immediately, and add-to-cart is
     * ignored while any fetch is loading.
     */
    override fun initListeners() {
        super.initListeners()
        viewBinding.ivBack.setOnClickListener {
            navigateUp()
        }
        viewBinding.ivPlus.setOnClickListener {
            quantity++
            viewBinding.tvQuantity.text = quantity.toString()
            setPriceTotal()
        }
        viewBinding.ivMinus.setOnClickListener {
            if (quantity > 1) {
                quantity--
                viewBinding.tvQuantity.text = quantity.toString()
                setPriceTotal()
            }
        }
        viewBinding.layoutBasket.setOnClickListener {
            navigate(AddItemFragmentDirections.actionToBasketFragment())
        }

        viewBinding.btnAddToCart.setOnClickListener {
            if(isLoading) return@setOnClickListener
            onAddToCart()
        }

        // Closes the full-screen preview. It restores the normal status bar colour and clears the
        // image so the large bitmap is not kept on screen.
        viewBinding.ivBackFullImage.setOnClickListener{
            activity?.window?.statusBarColor = fetchColor(R.color.background)
            viewBinding.rlFullImage.setVisible(false)
            viewBinding.imgPreviewFull.setImageResource(0)
        }

        // Opens the full-screen preview with a black status bar. Cloudinary picks a URL sized to
        // the preview view, and Picasso then loads that URL into the view.
        viewBinding.imgPreviewPart.setOnClickListener{
            activity?.window?.statusBarColor = fetchColor(R.color.black)
            viewBinding.progress.show()
            viewBinding.rlFullImage.setVisible(true)

            val callback = @SuppressLint("StaticFieldLeak")
            object : ResponsiveUrl.Callback{
                override fun onUrlReady(url: Url?) {
                    val generatedUrl = url?.generate()
                    Picasso.get()
                        .load(generatedUrl)
                        .fit()
                        .centerInside()
                        .into(viewBinding.imgPreviewFull,
                            object : Callback {
                                override fun onSuccess() {
                                }
                                override fun onError(e: Exception?) {
                                }
                            })
                }
            }
            // The Cloudinary public id is taken as the last path segment of the stored photo URL.
            // When there is no URL, nothing is requested.
            product.productPhotoUrl?.split("/")?.lastOrNull()?.let { publicId ->
                MediaManager.get().url()
                    .secure(true)
                    .transformation(Transformation<Transformation<*>>()
                        .background("black")
                        .quality("auto")
                        .fetchFormat("auto")
                    )
                    .publicId(publicId)
                    .let {
                        // The responsive URL is padded and centered, which matches the black
                        // background set in the transformation above.
                        MediaManager.get()
                            .responsiveUrl(true, true, "pad", "center")
                            .generate(
                                it, viewBinding.imgPreviewFull, callback
                            )
                    }
            }
        }
    }

    /**
     * Validates every group's minimum, then routes the add through the store-change and
     * branch-open checks. When several groups are short, the one whose header is highest in the
     * scroll view is warned about. For example, unmet headers at offsets 120 and 640 scroll to
     * 120.
     */
    private fun onAddToCart() {
        hideKeyboard()
        var margin = Integer.MAX_VALUE
        var msg = ""
        var closest:View? = null
        // The count for each group uses option.messageId. Each option was stamped with its group's
        // id when it was rendered, so selections from both lists map back to their group.
        optionGroupMessages.forEach { oM ->
            var selected = 0
            val messageId = oM.messageId
            arrOrderItemOptions.forEach {
                if(it.option != null) {
                    Timber.d("%s messageId: %s msg: %s %s", "Opt1", it.option?.uid, it.option?.name, "")
                    if (it.option?.messageId == messageId) {
                        selected++
                    }
                }
            }
            arrNestedOrderItemOptions.forEach {
                if(it.option != null) {
                    Timber.d("%s messageId: %s msg: %s %s", "Opt2", it.option?.uid, it.option?.name, it.parentOption?.uid)
                    if (it.option?.messageId == messageId) {
                        selected++
                    }
                }
            }
            if (selected < oM.min){
                Timber.d("%s messageId: %s msg: %s %s", "Message", messageId, oM.message, "")
                // The header id equals the message id, so the group header is found even when it
                // sits inside a nested container within lnContainer.
                val v = viewBinding.lnContainer.findViewById<View>(oM.headerId)
                val h = getScrollViewChildTop(v)
                if(h < margin){
                    margin = h
                    closest = v
                    msg = oM.message
                }
            }
        }

        // When options were never built, hasOptions is false, and the add goes ahead even if
        // messages exist.
        if(hasOptions && closest !=null){
            scrollAndWarn(closest)
            shortToast(msg)
            return
        }

        val id = shoppingCart.branchId
        val itemCount = shoppingCart.getItemCount()
        if (company.companyType != "GROCERYPORTAL") {
            // When the cart's branch id is -1, the dialog is never shown. With null or any other
            // id, the dialog appears only when that id differs from the menu's branch and the cart
            // already holds items.
            if ((id == null || id != -1) && id != menu?.branchId && itemCount != 0) {
                showDialogChangeStore()
            } else {
                if ("brandalpha" == "brandbeta") {
                    addBasket()
                } else {
                    checkBranchOpen(basket.branch!!)
                }
            }
        } else {
            if ((id == null || id != -1) && id != menu?.branchId && itemCount != 0) {
                showDialogChangeStore()
            } else {
                checkBranchOpen(basket.branch!!)
            }
        }
    }

    /**
     * Finalises orderItem from the screen state and stores it. A fresh orderItemId is generated
     * even when an existing line is updated. Update mode replaces the line at args.position, while
     * add mode appends through Basket.addItem.
     */
    private fun addBasket() {
        orderItem.orderItemId = Util.generateRandomString()
        orderItem.product = product
        orderItem.forWho = ""
        orderItem.instructions = viewBinding.etInstructions.text.toString()
        orderItem.quantity = quantity
        orderItem.orderItemOptions = createOrderItemOptions(orderItem)

        if (!args.isUpdateBasket) {
            mainViewModel.basket.addItem(orderItem)
        } else {
            mainViewModel.basket.items[args.position] = orderItem
        }

        // Both the cart and any open customer order are bound to the menu's branch, so the store
        // check on the next add compares against this branch.
        menu?.let {
            it.branchId?.let { bId ->
                mainViewModel.shoppingCart.branchId = bId
                mainViewModel.basket.customerOrder?.let { customerOrder -> customerOrder.branchId = bId }
            }
        }
        // The cart is resynced from the basket's items after every add or update, so the two lists
        // match when the screen closes.
        mainViewModel.shoppingCart.setItems(mainViewModel.basket.items)
        navigateUp()

        // Runs after navigateUp, reading the orderItem field that addBasket just filled.
        logEvent()
    }

    private fun logEvent() {
        val bool = "brandalpha" == "brandgamma" || "brandalpha" == "branddelta"
        if (bool) {
            val orderItemProductId = orderItem.product?.id.toString()
            val orderItemPurchasePrice = orderItem.getPurchaseSubTotal().toDouble()
            logAddToCartEvent("Add to Cart", orderItemProductId, "product",
                Util.getCompanyCurrency(company), orderItemPurchasePrice)
        } else if ("brandalpha" == "brandepsilon") {
            var orderItemProductId = orderItem.product?.id.toString()
            var orderItemPurchasePrice = orderItem.getPurchaseSubTotal().toDouble()

            logAddToCartEvent("Add to Cart", orderItemProductId, "product",
                Util.getCompanyCurrency(company), orderItemPurchasePrice)

            orderItemProductId = orderItem.product?.id.toString()
            orderItemPurchasePrice = orderItem.getPurchaseSubTotal().toDouble()

            logAddToCartFirebaseEvent("Add to Cart", orderItemProductId, "product",
                Util.getCompanyCurrency(company), orderItemPurchasePrice)
        }
    }

    /**
     * Sends the add-to-cart event to the Facebook SDK only if it is initialised, with price as the
     * event's value.
     */
    private fun logAddToCartEvent(
        contentData: String, contentId: String, contentType: String, currency: String,
        price: Double
    ) {
        if (FacebookSdk.isInitialized()) {
            val logger = AppEventsLogger.newLogger(activity)
            val params = Bundle()
            params.putString("fb_content", contentData)
            params.putString("fb_content_id", contentId)
            params.putString("fb_content_type", contentType)
            params.putString("fb_currency", currency)
            logger.logEvent("fb_mobile_add_to_cart", price, params)
        }
    }

    /**
     * Mirrors the same event to Firebase Analytics as "add_to_cart", with the price stored as a
     * double parameter.
     */
    private fun logAddToCartFirebaseEvent(
        contentData: String, contentId: String, contentType: String, currency: String,
        price: Double
    ) {
        val params = Bundle()
        params.putString("content", contentData)
        params.putString("content_id", contentId)
        params.putString("content_type", contentType)
        params.putString("currency", currency)
        params.putDouble("price", price)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("add_to_cart", params)
    }

    /**
     * Collects product, category, store and company details into a PRODUCT_ADDED event sent
     * through Util.trackEvent. Nothing is sent when the arguments carry no category.
     */
    private fun pushEvent() {
        args.category?.let { category ->
            val properties: HashMap<String, Any?> = HashMap()
            properties["Customisation_Available"] = product.hasOptionGroups
            properties["Category_Rank"] = category.position
            properties["Product_Rank"] = product.position
            properties["Category_Name"] = category.name
            properties["Product_ID"] = product.id
            properties["Image_Displayed"] = product.productPhotoUrl
            properties["Price"] = orderItem.getPurchaseSubTotal()
            properties["Description_Displayed"] = product.description
            properties["Product_Name"] = product.name
            properties["Store_ID"] = mainViewModel.branch?.id
            properties["Store_Name"] = mainViewModel.branch?.name
            properties["Device_Type"] = "ANDROID_ORDERING"
            properties["Country_ID"] = company.companyLocale?.country
            properties["Company_ID"] = company.id
            Util.trackEvent(requireActivity(), "PRODUCT_ADDED", properties)
        }
    }

    /**
     * Asks the shopper to switch stores. Any earlier dialog is dismissed first, so only one is
     * ever showing. The dialog cannot be cancelled by tapping outside, so the shopper must choose
     * OK or Cancel.
     */
    private fun showDialogChangeStore() {
        changeStoreDialog?.dismiss()
        changeStoreDialog = AlertDialog.Builder(requireContext())
                .setMessage(R.string.change_store)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_ok) { dialog: DialogInterface?, which: Int ->
                    mainViewModel.clearShoppingCart()
                    // On OK the cart is emptied and bound to the argument branch before the add
                    // continues, so the new item becomes the first line for that store.
                    mainViewModel.branch = args.branch
                    mainViewModel.shoppingCart.items!!.clear()
                    mainViewModel.shoppingCart.branchId = args.branch?.id
                    if ("brandalpha" == "brandbeta") {
                        addBasket()
                    } else {
                        val branch: Branch = basket.branch!!
                        checkBranchOpen(branch)
                    }
                }
            .setNegativeButton(R.string.alert_cancel) { dialog: DialogInterface?, which: Int -> }
            .create().also {
                it.show()
            }
    }

    /**
     * Allows the add when the branch is OPEN or PREORDER. Otherwise the shopper sees "closed" when
     * the status is CLOSE, and "offline" for any other status.
     */
    private fun checkBranchOpen(branch: Branch) {
        val isBUsyForOrder: Boolean = Util.checkBranchStatus(branch, "OPEN")
        val isPreOrder = Util.checkBranchStatus(branch, "PREORDER")
        val isClose: Boolean = Util.checkBranchStatus(branch, "CLOSE")
        if (isBUsyForOrder || isPreOrder) {
            addBasket()
        } else {
            if (isClose) {
                shortToast(R.string.location_is_closed)
            } else {
                shortToast(R.string.location_is_offline)
            }
        }
    }

    /**
     * Merges both selection lists into the list stored on the order item, sorted by uid. Since
     * uids follow render order, top-level options come before the nested options rendered under
     * them. toMutableList copies only the list, so the quantity and purchaseSubTotal set here
     * change the same entries held in the selection lists.
     */
    private fun createOrderItemOptions(orderItem: OrderItem): ArrayList<OrderItemOption> {
        val orderItemOptions: ArrayList<OrderItemOption> = ArrayList()
        val allOptions = arrOrderItemOptions.filterNot { ioo -> ioo.option == null }.toMutableList()

        allOptions.addAll(arrNestedOrderItemOptions)
        if (allOptions.size > 1) {
            allOptions.sortBy { it.option?.uid }
        }
        for (io in allOptions){
            io.quantity = 1
            io.purchaseSubTotal = orderItem.product?.price
            orderItemOptions.add(io)
        }
        return orderItemOptions
    }

    /**
     * Scrolls the unmet group's header into view, then flashes its title from transparent white to
     * orange and back. With repeatCount 1, the 800 ms animation plays twice.
     */
    private fun scrollAndWarn(closest: View?) {
        val margin = getScrollViewChildTop(closest)
        viewBinding.scrollView.smoothScrollTo(0, margin)
        closest?.let {
            val v = it.findViewById<View>(R.id.title_container)
            v?.let {container ->
                val from = fetchColor(R.color.transparent_white)
                // The mask keeps the orange RGB channels, and the OR replaces the alpha byte.
                val to = fetchColor(R.color.orange) and 0xffffff or 0x7f000000 // 50%
                ValueAnimator.ofArgb(from, to, from).apply {
                    addUpdateListener { animator ->
                        container.setBackgroundColor(animator.animatedValue as Int)
                    }
                    duration = 800
                    repeatCount = 1
                }.start()
            }
        }
    }

    /**
     * Sums the view's top with each ancestor's top until it reaches the ScrollView's direct child,
     * which gives an offset in the scroll view's content. For example, a header at 40 inside a
     * container at 300, inside lnContainer at 500, gives 840.
     */
    private fun getScrollViewChildTop(child: View?): Int {
        var margin = child?.top ?: 0
        var v: View? = child
        while (true) {
            if(v?.parent is ScrollView){
                break
            }else{
                margin += (v?.parent as View).top
                v = v.parent as View
            }
        }
        return margin
    }

    /**
     * Dismisses any open store-change dialog before the view goes away, so it does not outlive the
     * screen's window.
     */
    override fun onDestroyView() {
        changeStoreDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Holds one group's requirement: the toast text, the minimum selection count, and the header
     * view id to scroll to. It also holds the group's message id and the message id of the parent
     * group, which is -1 for top-level groups.
     */
    inner class OptionMessage(var message: String,
                              var min: Int,
                              var headerId: Int,
                              var messageId: Int,
                              var parentMessageId: Int)

    /**
     * Inflates the layout without attaching it, so the base class decides when to add it to the
     * container.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): FragmentAddItemBinding {
        return FragmentAddItemBinding.inflate(inflater, container, false)
    }

    override fun bindViewBinding(view:View):FragmentAddItemBinding {
        return FragmentAddItemBinding.bind(view)
    }
}
