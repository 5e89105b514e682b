/*
 * Holds an image-comparison result as a string score and a description, with hand-written getters
 * that Lombok keeps in place of its own.
 */
package com.melvidex.everyenjoy.tenement.ai.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * @Description 图片分析bean
 */
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class ImageComprehensionBean {
    /**
     * Objects made with the builder keep "-1" here unless a score is set.
     */
    @Builder.Default
    private String score = "-1";

    @Builder.Default
    private String description = "AI请求出错，无比对结果";

    public String getScore(){
        return score;
    }
    public String getDescription() {
        return description;
    }
}
