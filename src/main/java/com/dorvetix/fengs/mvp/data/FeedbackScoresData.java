/*
 * Wraps a single scores value inside a ResultBean object rather than at the top level.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.feedbackScores. */
public class FeedbackScoresData extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Kept as a String, so callers that need a number must parse it and handle null or
         * non-numeric text.
         */
        private String scores;

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }
    }
}
