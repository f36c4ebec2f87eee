package listener

/** Reports the option a dialog's user chose: a menu code, an LED level or a spray interval. */
interface OptionCallback {
    fun onOptionSelected(option: Int)
}
