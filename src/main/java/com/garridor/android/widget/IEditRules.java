package com.garridor.android.widget;

/**
 * 
 * 定义编辑框字符规则
 * 每一个编辑器只允许有一个字符的规则，即{@link IEditRules}中无需内嵌规则
 */
public interface IEditRules {

    /**
     * 判断字符是否有效
     * @param text
     * @return ture -- 有效;
     *            false -- 无效
     */
    public boolean isValid(String text);
    
    /**
     * 获取允许输入的最大字符个数
     */
    public int getMaxLength();
    
}
