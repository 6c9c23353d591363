/*
 * Search input made of an edit field, a clear icon and one button that serves as both Search and
 * Cancel, depending on the text. A text watcher keeps searchKey in step with the field and
 * switches the button label. The focus listener shows or hides the button, swaps backgrounds and
 * hides the keyboard on blur, then forwards to any external focus listener. Pressing the button or
 * the keyboard's search action calls the search click listener, and the cancel branch clears the
 * field before calling the cancel listener.
 */
package com.garbera.polymer.ui.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.polymer.R;
import com.garbera.polymer.util.FormatUtils;

public class SearchBar extends LinearLayout {

    private Context context;
    private EditText editText;
    private ImageView clearButton;
    private TextView cancelButton;
    private View searchBarLayout;

    private View bottomLayout;

    /**
     * Follows the field through the text watcher with all whitespace removed, so typing " a b "
     * leaves "ab". The raw value given to setSearchKey is replaced the same way once setText fires
     * the watcher.
     */
    private String searchKey;

    private View.OnClickListener searchClickListener;
    private View.OnClickListener cancelClickListener;
    private OnFocusChangeListener focusChangeListener;
    private OnTouchListener touchListener;

    /**
     * Drawable restored when focus is lost; setBackgroundNoFocus replaces it for later blurs,
     * while focus always uses a fixed drawable.
     */
    private int unfocusedBackground = R.drawable.bg_search_edit;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_edit, this);
        bottomLayout = findViewById(R.id.bottom_lay);
        editText = findViewById(R.id.search_text);
        clearButton = findViewById(R.id.clear_inputtext);
        cancelButton = findViewById(R.id.cancel);
        searchBarLayout = findViewById(R.id.layout_searchbar);
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(focusListener);
        // touchListener is still null while the constructor runs, so a touch handler only reaches
        // the field through setOnEidtTouch.
        editText.setOnTouchListener(touchListener);
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The branch is chosen by comparing the button's current label with the
                // text_search string, which the watcher and the focus listener keep up to date.
                if (context.getString(R.string.text_search).equals(cancelButton.getText().toString())) {
                    if (searchClickListener != null) {
                        editText.clearFocus();
                        searchClickListener.onClick(v);
                    }
                }
                else {
                    // Nothing is cleared or hidden unless a cancel listener is set.
                    if (cancelClickListener != null) {
                        editText.setText("");
                        editText.clearFocus();
                        clearButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        cancelClickListener.onClick(v);
                    }
                }

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchClickListener != null) {
                        editText.clearFocus();
                        searchClickListener.onClick(v);
                    }
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });

    }

    public void setOnSearchClick(View.OnClickListener clickListener) {
        this.searchClickListener = clickListener;
    }

    public void setOnCancelClick(View.OnClickListener cancelListener) {
        this.cancelClickListener = cancelListener;
    }

    public void setFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setOnEidtTouch(OnTouchListener touchListener) {
        this.touchListener = touchListener;
        if (editText != null) {
            editText.setOnTouchListener(this.touchListener);
        }
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        editText.setText(searchKey);
    }

    /**
     * Overrides the layout's clearFocus to clear only the edit field, which triggers the blur
     * handling below.
     */
    @Override
    public void clearFocus() {
        editText.clearFocus();
    }

    public void focusInput() {
        editText.requestFocus();
    }

    public EditText getEditText() {
        return this.editText;
    }

    public void setHint(String hintString) {
        editText.setHint(hintString);
    }

    public void setBottomColor(int color) {
        this.bottomLayout.setBackgroundColor(color);
    }

    public void setBackgroundNoFocus(int id) {
        unfocusedBackground = id;
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchKey = s.toString();
            // Whitespace-only input has length above 0, so it shows the clear icon and the Search
            // label even though searchKey becomes empty.
            if (searchKey != null && searchKey.length() > 0) {
                searchKey = searchKey.replaceAll("\\s+", "");
                clearButton.setVisibility(View.VISIBLE);
                cancelButton.setText(R.string.text_search);
            }
            else {
                clearButton.setVisibility(View.GONE);
                cancelButton.setText(R.string.cancel);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    OnFocusChangeListener focusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                cancelButton.setVisibility(View.VISIBLE);
                if (FormatUtils.isEmpty(searchKey)) {
                    cancelButton.setText(R.string.cancel);
                }
                else {
                    cancelButton.setText(R.string.text_search);
                }
                searchBarLayout.setBackgroundResource(R.drawable.bg_search_edit_focus);
            }
            else {
                // With text still present the button stays visible but reads Cancel, so a tap
                // after blur clears the field rather than searching.
                if (FormatUtils.isEmpty(searchKey)) {
                    cancelButton.setVisibility(View.GONE);
                }
                else {
                    cancelButton.setText(R.string.cancel);
                }
                // The keyboard is hidden using the blurred view's window token whenever focus is
                // lost.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                searchBarLayout.setBackgroundResource(unfocusedBackground);
            }
            // The external listener runs after the bar has updated its own state.
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        }
    };
}
