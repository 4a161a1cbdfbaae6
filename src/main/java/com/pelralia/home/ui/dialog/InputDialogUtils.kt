/*
 * Shows a full-width dialog at the bottom of the screen for editing a title string, with the text
 * box filled with the given title. It is built and shown from the constructor. The complete icon
 * passes non-empty text to completeClick and then closes the dialog. show and dismiss are
 * overridden so the soft keyboard and the box's focusability are turned on before showing and off
 * before closing.
 */
package com.pelralia.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.pelralia.common.utils.toast
import com.pelralia.home.R

class InputDialogUtils(private val mContext: Context,
                       private val title: String,
                       private val completeClick: (String) -> Unit):Dialog(mContext) {
    private lateinit var editText: EditText

    init {
        // initDialog ends by calling show, so constructing an instance displays the dialog;
        // callers need no separate show call.
        initDialog()
    }

    private fun initDialog() {
        val view = View.inflate(mContext, R.layout.pop_view_session_input, null)
        setContentView(view)
        // editText must be assigned before show runs at the end of this method, because the
        // overridden show and dismiss both read it.
        editText = view.findViewById(R.id.sessionInputEd)
        editText.setText(title)
        // Pressing delete while the preset title is unchanged clears the whole text
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (editText.text.toString() == title) {
                        editText.text.clear()
                        // Returning true consumes the key, so the default one-character delete
                        // does not also run on the text that was just cleared.
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        view.findViewById<ImageView>(R.id.ivComplete).setOnClickListener {
            // Only an empty string is rejected; whitespace-only text passes and reaches
            // completeClick.
            if (editText.text.toString().isEmpty()) {
                toast("请输入标题")
                return@setOnClickListener
            }
            completeClick.invoke(editText.text.toString())
            dismiss()
        }
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog2)
        setCancelable(true)
        // Zero decor padding and the MATCH_PARENT width below let the content reach both screen
        // edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setBackgroundDrawableResource(R.color.transparent)
        // The edited attributes are assigned back to the window so the new width and height take
        // effect.
        window?.attributes = attributes
        show()
    }

    override fun dismiss() {
        // The keyboard is hidden first, using editText's window token while the view is still
        // attached.
        hideSoftInput(editText)
        // With focus and soft input turned off, the requestFocus below cannot reopen the keyboard
        // while the dialog closes.
        editText.isFocusable = false
        editText.showSoftInputOnFocus = false
        editText.isFocusableInTouchMode = false
        editText.requestFocus()
        super.dismiss()
    }

    override fun show() {
        // The keyboard is requested before super.show, and editText is made focusable again so
        // requestFocus can place the cursor in it.
        showSoftInput()
        editText.isFocusable = true
        editText.showSoftInputOnFocus = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        super.show()
    }

    private fun hideSoftInput(view: View) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showSoftInput() {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
