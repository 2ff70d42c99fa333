/*
 * Wraps a.h, keyed with the Base64 text of a fixed string: a passes input straight through a.h,
 * and b also Base64-decodes the result.
 */
package com.ta.utdid2.device;

import android.text.TextUtils;
import android.util.Base64;

import com.ta.utdid2.b.a.a;

public class e {
	private  String key;
	public e(){
		String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";
		// a.h receives this Base64 form, not the literal itself.
		this.key = Base64.encodeToString(key.getBytes(), Base64.DEFAULT);
	}

	public String a(String str){
		return a.h(key, str);
	}

	/**
	 * Returns null when a.h yields null or empty text, or text that is not valid Base64.
	 */
	public String b(String cipherText){
		String clearData = a.h(key, cipherText);
		if(!TextUtils.isEmpty(clearData)){
			try{
				byte[] ret = Base64.decode(clearData, Base64.DEFAULT);

				return new String(ret);
			}catch(IllegalArgumentException e){
				// not valid Base64, fall through to null
			}
		}
		return null;
	}
}
