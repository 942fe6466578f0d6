// Stand-in for WCDB's "mmicu" full-text tokenizer (com.tencent.wcdb.extension.fts.MMFtsTokenizer). Its native
// code can't load on this host, so a connection given this extension builds its FTS tables with SQLite's own
// "simple" tokenizer instead: whole words and runs of non-ASCII text are the tokens.
package com.tencent.wcdb.extension.fts;

import java.util.regex.Pattern;

public class MMFtsTokenizer {
    public static final MMFtsTokenizer EXTENSION = new MMFtsTokenizer();

    private static final Pattern TOKENIZE_MMICU = Pattern.compile("tokenize\\s*=\\s*mmicu", Pattern.CASE_INSENSITIVE);

    /** Returns sql with a "tokenize=mmicu" clause naming SQLite's built-in tokenizer. */
    public String rewrite(String sql) {
        return TOKENIZE_MMICU.matcher(sql).replaceAll("tokenize=simple");
    }
}
