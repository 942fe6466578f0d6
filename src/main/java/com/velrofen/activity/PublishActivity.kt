/*
 * Builds and sends a new community post. The picked image paths live in one list shared by the
 * grid adapter, the picker launch and the upload; picker results append to it up to a cap, and the
 * adapter shows them followed by an add tile. Publishing uploads the images first, then sends the
 * text, image addresses, topic and chosen account through the view model. A flag makes a second
 * tap while a request runs do nothing.
 */
package com.velrofen.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.activity.base.ViewBindingActivity
import com.pelnenex.tortatix.databinding.ActivityPublishBinding
import com.pelnenex.tortatix.databinding.RvItemPublishAddImageBtnBinding
import com.pelnenex.tortatix.databinding.RvItemPublishImageBinding
import com.pelnenex.tortatix.utils.ImageLoaderUtils
import com.pelnenex.tortatix.utils.ext.setStatusBarMargin
import com.photoselector.model.LocalMedia
import com.photoselector.ui.PhotoSelectorActivity
import com.selrovel.core.utils.showToast
import com.velrofen.bean.Topic
import com.velrofen.dialog.SelectTopicDialogFragment
import com.velrofen.viewmodel.PostViewModel
import kotlinx.coroutines.launch

/**
 * Writes a new community post: title, text, up to nine pictures and a topic (given as "topic" by
 * the topic page, or picked here), sent as the account chosen in the bottom bar.
 */
class PublishActivity : ViewBindingActivity<ActivityPublishBinding>() {

    private val postViewModel: PostViewModel by viewModels()
    private val imagePaths = mutableListOf<String>()
    private val imageAdapter = ImageAdapter()
    private var topic: Topic? = null
    private var publishing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsFullScreen = true
        super.onCreate(savedInstanceState)
        setTitleBarVisible(View.GONE)
        // The safe cast leaves the topic null when the extra is missing or of another type, and
        // the user can then pick one.
        topic = intent.getSerializableExtra("topic") as? Topic
        with(mBinding) {
            toolBar.setStatusBarMargin()
            toolBar.setTitle("发布")
            toolBar.setRightText("发布")
            toolBar.setOnRightTextClickListener { publish() }
            rvImage.layoutManager = GridLayoutManager(this@PublishActivity, 3)
            rvImage.adapter = imageAdapter
            etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The counter follows the title's length; the listener fires only on edits,
                    // hence the initial "0" set below.
                    tvTitleLength.text = (s?.length ?: 0).toString()
                }
            })
            tvTitleLength.text = "0"
            val pickTopic = View.OnClickListener { showTopicPicker() }
            llTopic.setOnClickListener(pickTopic)
            btnTopicList.setOnClickListener(pickTopic)
        }
        showTopic()
    }

    private fun showTopic() {
        mBinding.tvTopic.text = topic?.name ?: ""
    }

    private fun showTopicPicker() {
        SelectTopicDialogFragment().setOnTopicSelectedListener {
            topic = it
            showTopic()
        }.show(supportFragmentManager, "SelectTopicDialogFragment")
    }

    private fun pickImages() {
        val intent = Intent(this, PhotoSelectorActivity::class.java)
        intent.putExtra("support_video", false)
        intent.putExtra("is_show_gif", false)
        // The picker is asked only for the remaining slots; with 6 pictures chosen it may return
        // 3.
        intent.putExtra("key_max", MAX_IMAGES - imagePaths.size)
        startActivityForResult(intent, REQUEST_PICK_IMAGES)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK_IMAGES || resultCode != RESULT_OK) return
        // Other requests, cancelled picks and a missing or wrongly typed result list all return
        // early.
        val picked = data?.extras?.getSerializable("photos") as? List<*> ?: return
        picked.filterIsInstance<LocalMedia>().forEach {
            // The cap is checked again for each item, so the list never grows past nine even if
            // the picker returns more than asked.
            if (imagePaths.size < MAX_IMAGES) imagePaths.add(it.getImagePathCheckEditPath())
        }
        imageAdapter.notifyDataSetChanged()
    }

    private fun publish() {
        // Taps during a send are ignored; the flag and the button are restored in finally.
        if (publishing) return
        val title = mBinding.etTitle.text.toString().trim()
        val content = mBinding.etContent.text.toString().trim()
        // A post needs text or at least one picture, so a title alone is refused.
        if (content.isEmpty() && imagePaths.isEmpty()) {
            showToast("请输入内容")
            return
        }
        val account = mBinding.commentInputView.getCurrentAccount()
        publishing = true
        mBinding.toolBar.setRightTextEnable(false)
        lifecycleScope.launch {
            try {
                // A copy of the paths is uploaded, so removing a picture during the upload does
                // not change the list being sent; the returned addresses go into the post.
                val imageUrls = if (imagePaths.isEmpty()) emptyList() else postViewModel.uploadImage(imagePaths.toMutableList())
                // A missing topic, or a topic without an id, becomes an empty topicIds list.
                postViewModel.publish(
                    "title" to title,
                    "content" to content,
                    "imageUrls" to imageUrls,
                    "topicIds" to listOfNotNull(topic?.id),
                    "accountId" to account?.id,
                    "source" to 1
                )
                showToast("发布成功")
                // The screen closes only after a successful publish; on failure the exception
                // message, or a generic text, is shown and the form stays filled in.
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(e.message ?: "发布失败")
            } finally {
                publishing = false
                mBinding.toolBar.setRightTextEnable(true)
            }
        }
    }

    /** The chosen pictures (a long press removes one), then an add button while fewer than nine. */
    private inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Fewer than nine pictures get one trailing add tile, so 3 pictures give 4 items and 9
         * give 9.
         */
        override fun getItemCount(): Int =
            imagePaths.size + if (imagePaths.size < MAX_IMAGES) 1 else 0

        /**
         * A position past the last picture can only be the trailing add tile.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < imagePaths.size) TYPE_IMAGE else TYPE_ADD

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = layoutInflater
            val view = if (viewType == TYPE_IMAGE) {
                RvItemPublishImageBinding.inflate(inflater, parent, false).root
            } else {
                RvItemPublishAddImageBtnBinding.inflate(inflater, parent, false).root
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_ADD) {
                holder.itemView.setOnClickListener { pickImages() }
                return
            }
            // Holders keep no fields, so the item binding is rebuilt from the view on every bind.
            val binding = RvItemPublishImageBinding.bind(holder.itemView)
            ImageLoaderUtils.loadImage(binding.image, imagePaths[position])
            holder.itemView.setOnLongClickListener {
                // The position is read at the time of the press, not at bind, because removals
                // shift the items; a stale index, or -1 for no position, fails the range check.
                val index = holder.bindingAdapterPosition
                if (index in imagePaths.indices) {
                    imagePaths.removeAt(index)
                    // A full refresh also brings back the add tile once the count drops below
                    // nine.
                    notifyDataSetChanged()
                }
                true
            }
        }
    }

    companion object {
        private const val MAX_IMAGES = 9
        private const val REQUEST_PICK_IMAGES = 1
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD = 1
    }
}
