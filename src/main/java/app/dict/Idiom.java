/*
 * Serializable holder for one row of the idiom, history or collection tables, which IdiomDatabase
 * fills and reads column by column through these getters and setters.
 */
package app.dict;

import java.io.Serializable;

public class Idiom implements Serializable {

    /**
     * Mirrors the _id column and stays 0 on the Idiom that findIdiom returns when no row matched.
     */
    private int _id;

    private String ci;

    private String pinyin;

    private String tongyici;

    private String fanyici;

    /**
     * Holds plain text: IdiomDatabase decrypts this column when reading and encrypts it again when
     * writing history or collections.
     */
    private String zhujie;

    public String getCi() {
        return ci;
    }

    public String getFanyici() {
        return fanyici;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTongyici() {
        return tongyici;
    }

    public String getZhujie() {
        return zhujie;
    }

    public int get_id() {
        return _id;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setFanyici(String fanyici) {
        this.fanyici = fanyici;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTongyici(String tongyici) {
        this.tongyici = tongyici;
    }

    public void setZhujie(String zhujie) {
        this.zhujie = zhujie;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
