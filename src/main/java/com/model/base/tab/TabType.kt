/*
 * Names the available tab kinds; constants keep their lowercase spelling.
 */
package com.model.base.tab

enum class TabType {
    money, task, cash, answer, poetry, couplet, my,cook,sports,step,walk
}
