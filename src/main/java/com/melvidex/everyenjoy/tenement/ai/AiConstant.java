/*
 * Constants for the AI client: application id, API key, and the chat-completions endpoint used for
 * image comprehension.
 */
package com.melvidex.everyenjoy.tenement.ai;

public interface AiConstant {
    String APP_ID = "YOUR_APP_ID";
    String API_KEY = "YOUR_API_KEY";
    interface Api_Url {
        String IMAGE_COMPREHENSION = "https://dashscope.aliyuncs.com/compatible-mode/v1/chat/completions";
    }
}
