/*
 * Binds quiz questions into a RecyclerView list, one row per question, and grades answers as the
 * user taps them. convert draws each row in three passes: first the title with its type badge and
 * optional picture, then the four option rows with their highlight and click state, then the
 * answer and explanation panel. The mode field switches between answering (0), where taps commit
 * an answer, and a review display, where every option is locked and the correct ones are
 * highlighted. Graded positions collect in rightSet and wrongSet, and each commit is written
 * through QuestionDatabase.updateAnswer. The QuestionListener hears about progress, moves on after
 * a right answer and handles taps on the VIP image.
 */
package com.melrivel.motuoche.adapter

import android.app.Dialog
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.melrivel.motuoche.R
import com.melrivel.motuoche.account.UserManager
import com.melrivel.motuoche.entity.Question
import com.melrivel.motuoche.util.QuestionDatabase
import com.melrivel.motuoche.util.SingleClickUtils
import com.melrivel.motuoche.util.AnswerCodes
import com.melrivel.motuoche.util.oss.OssClient
import com.melrivel.motuoche.view.OptionTypeSpan
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * The subject is used only to pick the VIP level that unlocks full explanations; the listener
 * receives every callback this adapter raises.
 */
class QuestionAdapter(private val subject: Int, private val listener: QuestionListener) :
    BaseQuickAdapter<Question, BaseViewHolder>(R.layout.item_question) {
    /**
     * Zero means answering; any other value shows the correct answers and locks the options. A
     * change rebinds every row so bindOptions and bindExplain redraw under the new mode, and
     * setting the same value does nothing.
     */
    var mode = 0
        set(value) {
            if (field != value) {
                field = value
                notifyItemRangeChanged(0, itemCount)
            }
        }

    /**
     * Never read by the adapter except to pass it unchanged to QuestionDatabase.updateAnswer with
     * each committed answer.
     */
    var submitEnabled: Boolean = false
        set(value) {
            if (field != value)
                field = value
        }

    /**
     * Like submitEnabled, only forwarded to QuestionDatabase.updateAnswer on each commit.
     */
    var recordFlag: Boolean = false
        set(value) {
            if (field != value)
                field = value
        }
    /**
     * Loaded on the first convert because it needs the adapter's context; bindExplain starts it,
     * and bindExplain is only reached after convert has run.
     */
    private lateinit var scaleAnim: Animation
    /**
     * Badge labels indexed by question.optionType (0, 1 or 2), with typeColors using the same
     * index. Each label is two characters, which the spans in bindTitle depend on.
     */
    private val typeLabels = arrayOf("判断", "单选", "多选")
    private val typeColors = arrayOf(
        Color.parseColor("#EB9647"),
        Color.parseColor("#4793EB"),
        Color.parseColor("#EB5B47")
    )
    /**
     * Text colours for an idle option tag (grey), a correct or selected option (blue) and a wrong
     * pick or wrong shown answer (red).
     */
    private val greyColor = Color.parseColor("#A3A3A3")
    private val blueColor = Color.parseColor("#4793EB")
    private val redColor = Color.parseColor("#FF4444")
    /**
     * Adapter positions of questions graded wrong and right, filled by the click handlers and by
     * loadResults; the two counts are their sizes and are sent through onProgress.
     */
    val wrongSet = HashSet<Int>()
    val rightSet = HashSet<Int>()
    val rightCount: Int
        get() = rightSet.size
    val wrongCount: Int
        get() = wrongSet.size
    // Summed option codes of a multiple-choice question not yet submitted, keyed by item position
    private val multipleSelections = HashMap<Int, Int>()
    /**
     * Day stamp stored with a wrong answer; a right answer stores an empty time instead.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * Order matters: bindOptions shows or hides the submit button, and bindExplain, which runs
     * after it, hides that button again for an answered question.
     */
    override fun convert(holder: BaseViewHolder, item: Question) {
        if (!this::scaleAnim.isInitialized)
            scaleAnim = AnimationUtils.loadAnimation(context, R.anim.scale_btn)
        bindTitle(holder, item)
        bindOptions(holder, item)
        bindExplain(holder, item)
    }

    private fun bindTitle(holder: BaseViewHolder, question: Question) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val sb = SpannableStringBuilder()
        // The badge text comes first, so spans over 0..2 style exactly the two-character label
        // with OptionTypeSpan in the type's colour and a 12sp size, while the question text keeps
        // the TextView's own style.
        sb.append(typeLabels[question.optionType]).append(" ").append(question.question)
        sb.setSpan(OptionTypeSpan(typeColors[question.optionType]), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(AbsoluteSizeSpan(QMUIDisplayHelper.sp2px(context, 12)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = sb
        val imageView = holder.getView<ImageView>(R.id.iv_icon)
        val imgId = question.imgId
        // With no picture the view is hidden, but a listener is still set so a recycled row cannot
        // keep the previous question's dialog-opening handler; this one only records the click
        // time.
        if (imgId.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    val lastClickTime: Long = SingleClickUtils.getLastClickTime(v)
                    // Debounce used by every click handler here: a click counts only if more than
                    // 200 ms have passed since the last time recorded for that view, or if the
                    // view is Checkable.
                    if ((currentTimeMillis - lastClickTime) > 200L || v is Checkable) {
                        SingleClickUtils.setLastClickTime(v, currentTimeMillis)
                    }
                }
            })
        } else {
            imageView.visibility = View.VISIBLE
            // The object key is built from imgId and signed by OssClient; the same signed URL
            // feeds both the thumbnail and the full-screen dialog.
            val path = OssClient.getInstance().getSignedUrl("video/motorcycle/img/quesion/${question.imgId}.png")
            Glide.with(context).load(path).error(R.mipmap.img_default).into(imageView)
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    val lastClickTime: Long = SingleClickUtils.getLastClickTime(v)
                    if ((currentTimeMillis - lastClickTime) > 200L || v is Checkable) {
                        SingleClickUtils.setLastClickTime(v, currentTimeMillis)
                        // Opens a full-screen dialog showing the same image stretched to the
                        // window; tapping the large image dismisses it.
                        val dialog = Dialog(context, R.style.DialogTheme_Fullscreen)
                        dialog.setContentView(R.layout.dialog_origin_img)
                        Glide.with(context).load(path).error(R.mipmap.img_default)
                            .into(dialog.findViewById<ImageView>(R.id.iv_icon_big))
                        val window = dialog.window
                        if (window != null) {
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                        val bigImg = dialog.findViewById<ImageView>(R.id.iv_icon_big)
                        bigImg.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val currentTimeMillis: Long = System.currentTimeMillis()
                                val lastClickTime: Long = SingleClickUtils.getLastClickTime(v)
                                if ((currentTimeMillis - lastClickTime) > 200L || v is Checkable) {
                                    SingleClickUtils.setLastClickTime(v, currentTimeMillis)
                                    dialog.dismiss()
                                }
                            }
                        })
                        dialog.show()
                    }
                }
            })
        }
    }

    private fun bindOptions(holder: BaseViewHolder, question: Question) {
        // Views for options A to D, indexed 0..3, in the same order that the code below assumes
        // for AnswerCodes.codeLetters and codeValues.
        val optionLayouts = arrayOf<LinearLayout>(
            holder.getView(R.id.layout_option_a),
            holder.getView(R.id.layout_option_b),
            holder.getView(R.id.layout_option_c),
            holder.getView(R.id.layout_option_d)
        )
        val tvTags = arrayOf<TextView>(
            holder.getView(R.id.tv_tag_a),
            holder.getView(R.id.tv_tag_b),
            holder.getView(R.id.tv_tag_c),
            holder.getView(R.id.tv_tag_d)
        )
        val tvContents = arrayOf<TextView>(
            holder.getView(R.id.tv_option_a),
            holder.getView(R.id.tv_option_b),
            holder.getView(R.id.tv_option_c),
            holder.getView(R.id.tv_option_d)
        )
        val btnSubmit = holder.getView<QMUIAlphaImageButton>(R.id.btn_next)
        tvContents[0].text = question.optionA
        tvContents[1].text = question.optionB
        tvContents[2].text = question.optionC
        tvContents[3].text = question.optionD
        // Recycled holders carry the previous row's selection and colours, so every option is
        // cleared before this question's state is applied.
        for (i in 0..3) {
            optionLayouts[i].isSelected = false
            resetOption(optionLayouts[i], tvContents[i], tvTags[i])
        }
        // A type-0 question uses only the first two options; INVISIBLE rather than GONE keeps the
        // row's height unchanged.
        if (question.optionType == 0) {
            optionLayouts[2].visibility = View.INVISIBLE
            optionLayouts[3].visibility = View.INVISIBLE
        } else {
            optionLayouts[2].visibility = View.VISIBLE
            optionLayouts[3].visibility = View.VISIBLE
        }
        // The submit button exists only for multiple-choice questions while answering; the other
        // types commit on the first tap.
        btnSubmit.visibility = if (mode == 0 && question.optionType == 2) View.VISIBLE else View.GONE
        // The correct answer as letters, looked up from its stored code; a code missing from
        // codeMap gives an empty string, which highlights nothing.
        var answer = AnswerCodes.codeMap[question.answer] ?: ""
        var yourAnswer = ""
        // The row's position in the adapter data keys multipleSelections, rightSet and wrongSet,
        // matching the indices loadResults uses.
        val questionKey = getItemPosition(question)
        if (mode == 0) {
            // An answered question stays locked when it is bound again, so it is not answered twice.
            for (i in 0..3) {
                optionLayouts[i].isEnabled = question.yourAnswer.isEmpty()
            }
            if (question.yourAnswer.isNotEmpty()) {
                yourAnswer = AnswerCodes.codeMap[question.yourAnswer] ?: ""
                highlightAnswers(yourAnswer, answer, optionLayouts, tvContents, tvTags)
            } else if (question.optionType == 2) {
                // A multiple-choice question with no committed answer restores its in-progress
                // picks from multipleSelections after rebinding, highlight and selected state both.
                // Zero means nothing is picked, and a sum with no entry in codeMap is ignored.
                val multipleTag = multipleSelections[questionKey] ?: 0
                yourAnswer = AnswerCodes.codeMap[multipleTag.toString()] ?: ""
                if (multipleTag != 0 && yourAnswer.isNotEmpty()) {
                    val charArray = yourAnswer.toCharArray()
                    for (c in charArray) {
                        val indexOf = AnswerCodes.codeLetters.indexOf(c.toString())
                        // A letter not found in codeLetters gives -1 and is skipped.
                        if (indexOf >= 0 && indexOf < AnswerCodes.codeLetters.size) {
                            optionLayouts[indexOf].isSelected = true
                            highlightCorrect(
                                optionLayouts[indexOf],
                                tvContents[indexOf],
                                tvTags[indexOf]
                            )
                        }
                    }
                }
            }
        } else {
            // In review mode no option takes taps and only the correct letters turn blue; the
            // user's own pick is not shown here or in bindExplain.
            for (i in 0..3) {
                optionLayouts[i].isEnabled = false
            }
            AnswerCodes.codeLetters.forEachIndexed { index, s ->
                if (answer.contains(s)) {
                    highlightCorrect(optionLayouts[index], tvContents[index], tvTags[index])
                }
            }
        }
        // Each handler captures this bind's views, question and questionKey, so every rebind
        // replaces the handlers with ones for the current row.
        for (optionIndex in 0..3) {
            optionLayouts[optionIndex].setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    val lastClickTime: Long = SingleClickUtils.getLastClickTime(v)
                    if ((currentTimeMillis - lastClickTime) > 200L || v is Checkable) {
                        SingleClickUtils.setLastClickTime(v, currentTimeMillis)
                        if (question.optionType == 2) {
                            // Option codes are summed as the user toggles options, so the stored
                            // value is the sum of the codes of the options selected so far.
                            // AnswerCodes.codeMap turns that sum back into letters.
                            val optionValue = AnswerCodes.codeValues[optionIndex]
                            var multipleState = multipleSelections[questionKey] ?: 0
                            // Flipping the selected flag also lets a rebind restore picks.
                            // Example: picking A then C stores codeValues[0] + codeValues[2];
                            // removing A leaves codeValues[2], and removing C as well leaves 0,
                            // which submit treats as nothing chosen.
                            optionLayouts[optionIndex].isSelected = !optionLayouts[optionIndex].isSelected
                            if (optionLayouts[optionIndex].isSelected) {
                                optionLayouts[optionIndex].setBackgroundResource(R.drawable.img_bg_option_correct)
                                tvContents[optionIndex].setTextColor(blueColor)
                                tvTags[optionIndex].setTextColor(blueColor)
                                multipleState += optionValue
                            } else {
                                optionLayouts[optionIndex].setBackgroundResource(R.drawable.img_bg_option)
                                tvContents[optionIndex].setTextColor(Color.BLACK)
                                tvTags[optionIndex].setTextColor(greyColor)
                                // Deselecting takes this option's code off the running sum, down
                                // to zero when it was the only selected option.
                                if (multipleState >= optionValue) {
                                    multipleState -= optionValue
                                }
                            }
                            multipleSelections[questionKey] = multipleState
                        } else {
                            // Single-choice and type-0 path: the first tap locks all four options
                            // and commits at once.
                            for (layout in optionLayouts) {
                                layout.isEnabled = false
                            }
                            highlightAnswers(
                                AnswerCodes.codeLetters[optionIndex],
                                answer,
                                optionLayouts,
                                tvContents,
                                tvTags
                            )
                            // The answer is stored in the same code form as question.answer, so
                            // the check below is a plain string match; bindExplain then reveals
                            // the panel because yourAnswer is no longer empty.
                            question.yourAnswer = AnswerCodes.codeValues[optionIndex].toString()
                            bindExplain(holder, question)
                            var wrongStr: String
                            var wrongTime: String
                            if (question.yourAnswer == question.answer) {
                                wrongStr = "0"
                                wrongTime = ""
                                rightSet.add(questionKey)
                                // A right answer calls onNext 100 ms later, posted through the
                                // button's handler; a wrong answer does not advance, so the
                                // explanation stays in view.
                                btnSubmit.postDelayed({ listener.onNext() }, 100)
                            } else {
                                wrongTime = dateFormat.format(Calendar.getInstance().time)
                                wrongStr = "1"
                                wrongSet.add(questionKey)
                            }
                            // The wrong flag is written as "0" or "1" together with the day stamp,
                            // and progress is reported only after the sets have changed.
                            QuestionDatabase.updateAnswer(question.questionId, wrongStr, wrongTime,
                                submitEnabled, recordFlag)
                            listener.onProgress(rightCount, wrongCount)
                        }
                    }
                }
            })
        }
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis: Long = System.currentTimeMillis()
                val lastClickTime: Long = SingleClickUtils.getLastClickTime(v)
                if ((currentTimeMillis - lastClickTime) > 200L || v is Checkable) {
                    SingleClickUtils.setLastClickTime(v, currentTimeMillis)
                    // Commits the running sum. A zero, or a sum with no codeMap entry, shows a
                    // toast and leaves the options open for more picks.
                    val multipleTag = multipleSelections[questionKey] ?: 0
                    val yourAnswer = AnswerCodes.codeMap[multipleTag.toString()] ?: ""
                    if (multipleTag == 0 || yourAnswer.isEmpty()) {
                        Toast.makeText(context, "请先选择！", Toast.LENGTH_SHORT).show()
                    } else {
                        for (layout in optionLayouts) {
                            layout.isEnabled = false
                        }
                        highlightAnswers(yourAnswer, answer, optionLayouts, tvContents, tvTags)
                        // The sum itself is stored, so the answer counts as right only when it
                        // equals question.answer exactly.
                        question.yourAnswer = multipleTag.toString()
                        bindExplain(holder, question)
                        var wrongTime = ""
                        var wrongStr: String
                        if (question.yourAnswer == question.answer) {
                            wrongStr = "0"
                            rightSet.add(questionKey)
                            btnSubmit.postDelayed({ listener.onNext() }, 100)
                        } else {
                            wrongTime = dateFormat.format(Calendar.getInstance().time)
                            wrongStr = "1"
                            wrongSet.add(questionKey)
                        }
                        QuestionDatabase.updateAnswer(question.questionId, wrongStr, wrongTime,
                            submitEnabled, recordFlag)
                        listener.onProgress(rightCount, wrongCount)
                        // Once committed, yourAnswer drives every rebind of this row, so the
                        // pending sum is dropped.
                        multipleSelections.remove(questionKey)
                    }
                }
            }
        })
    }

    /**
     * The panel is hidden only while answering a question with no committed answer; review mode
     * always shows it.
     */
    private fun bindExplain(holder: BaseViewHolder, question: Question) {
        val invisibleFlag = question.yourAnswer.isEmpty() && mode == 0
        holder.setGone(R.id.iv_check, invisibleFlag)
        holder.setGone(R.id.tv_your, invisibleFlag)
        holder.setGone(R.id.layout_answer, invisibleFlag)
        if (!invisibleFlag) {
            holder.setGone(R.id.btn_next, true)
            holder.setText(R.id.tv_answer, AnswerCodes.codeMap[question.answer])
            val tvRight = holder.getView<TextView>(R.id.tv_right)
            val tvSingleChoice = holder.getView<TextView>(R.id.tv_single_choice)
            // While answering, the user's pick is shown in blue when it equals the correct code
            // and in red otherwise; review mode shows only the correct answer.
            if (mode == 0 && question.yourAnswer.isNotEmpty()) {
                tvRight.visibility = View.VISIBLE
                tvSingleChoice.visibility = View.VISIBLE
                tvSingleChoice.text = AnswerCodes.codeMap[question.yourAnswer]
                tvSingleChoice.setTextColor(if (question.answer == question.yourAnswer) blueColor else redColor)
            } else {
                tvRight.visibility = View.GONE
                tvSingleChoice.visibility = View.GONE
            }
            val tvSolution = holder.getView<TextView>(R.id.tv_explain)
            val ivImgVip = holder.getView<ImageView>(R.id.iv_vip)
            tvSolution.text = question.explain
            // The subject selects which VIP level unlocks the full explanation: subject 1 maps to
            // 1, and anything else maps to 3.
            if (UserManager.getInstance().isVipOrHasSubject(if (subject == 1) 1 else 3)) {
                // A VIP user sees the whole explanation and no VIP image; anyone else gets two
                // lines and the pulsing VIP image, which calls onImageClick when tapped.
                tvSolution.maxLines = Int.MAX_VALUE
                holder.setGone(R.id.iv_img, true)
                ivImgVip.clearAnimation()
                ivImgVip.visibility = View.GONE
            } else {
                tvSolution.maxLines = 2
                holder.setGone(R.id.iv_img, false)
                ivImgVip.clearAnimation()
                ivImgVip.visibility = View.VISIBLE
                ivImgVip.startAnimation(scaleAnim)
            }
            ivImgVip.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    val lastClickTime: Long = SingleClickUtils.getLastClickTime(v)
                    if ((currentTimeMillis - lastClickTime) > 200L || v is Checkable) {
                        SingleClickUtils.setLastClickTime(v, currentTimeMillis)
                        listener.onImageClick()
                    }
                }
            })
            // The previous bind's attach listener is kept in the view's tag and removed first, so
            // recycling leaves at most one on the view. This local name shadows the adapter's
            // listener only from here on; the click handler above still calls QuestionListener.
            val listener = ivImgVip.tag
            if (listener is View.OnAttachStateChangeListener) {
                ivImgVip.removeOnAttachStateChangeListener(listener)
            }
            // An animation stops when its view leaves the window, so the pulse restarts on
            // reattach, but only while the VIP image is visible.
            val attachStateListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    if (ivImgVip.visibility == View.VISIBLE)
                        ivImgVip.startAnimation(scaleAnim)
                }

                override fun onViewDetachedFromWindow(view: View) {
                    ivImgVip.clearAnimation()
                }
            }
            ivImgVip.addOnAttachStateChangeListener(attachStateListener)
            ivImgVip.tag = attachStateListener
        }
    }

    /**
     * Each styling helper sets the background, content colour and tag colour together, moving an
     * option wholly into the correct, idle or wrong look.
     */
    private fun highlightCorrect(layout: LinearLayout, tvContent: TextView, tvTag: TextView) {
        layout.setBackgroundResource(R.drawable.img_bg_option_correct)
        tvContent.setTextColor(blueColor)
        tvTag.setTextColor(blueColor)
    }

    private fun resetOption(layout: LinearLayout, tvContent: TextView, tvTag: TextView) {
        layout.setBackgroundResource(R.drawable.img_bg_option)
        tvContent.setTextColor(Color.BLACK)
        tvTag.setTextColor(greyColor)
    }

    private fun highlightWrong(layout: LinearLayout, tvContent: TextView, tvTag: TextView) {
        layout.setBackgroundResource(R.drawable.img_bg_option_wrong)
        tvContent.setTextColor(redColor)
        tvTag.setTextColor(redColor)
    }

    /**
     * Marks every correct letter blue and every picked letter outside the answer red, while other
     * options keep their reset look. Example: for answer AB and pick AC, A and B turn blue, C
     * turns red and D is unchanged.
     */
    private fun highlightAnswers(
        yourAnswer: String,
        answer: String,
        optionLayouts: Array<LinearLayout>,
        tvContents: Array<TextView>,
        tvTags: Array<TextView>
    ) {
        AnswerCodes.codeLetters.forEachIndexed { index, s ->
            if (answer.contains(s))
                highlightCorrect(optionLayouts[index], tvContents[index], tvTags[index])
            if (yourAnswer.contains(s) && !answer.contains(s))
                highlightWrong(optionLayouts[index], tvContents[index], tvTags[index])
        }
    }


    /**
     * Seeds rightSet and wrongSet from stored progress by list index: a question with done 1
     * counts as right when wrong is 0 and as wrong otherwise. Passing true skips it, and the sets
     * are not cleared first.
     */
    fun loadResults(isLoaded: Boolean) {
        if (isLoaded) return
        data.forEachIndexed { index, question ->
            if (question.done == 1) {
                if (question.wrong == 0) rightSet.add(index) else wrongSet.add(index)
            }
        }
    }

    /**
     * Callbacks to the host: onNext after a right answer, onImageClick from the VIP image, and
     * onProgress with the new counts after each commit.
     */
    interface QuestionListener {
        fun onNext()
        fun onImageClick()
        fun onProgress(rightCount: Int, wrongCount: Int)
    }
}
