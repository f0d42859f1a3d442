package com.torrato.mamisdiary.books;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Steps the book tests share: a logged-in member, screens started as the app starts them, rows, dialogs. */
abstract class BookSteps extends AppTest {

    /** A member on the stand-in, logged in on the device. */
    static MemberModel login(String nick) {
        JsonObject row = new JsonObject();
        row.addProperty("member_name", "book" + System.nanoTime());
        row.addProperty("member_nick", nick);
        row.addProperty("is_perfected", 1);
        return member(row, true);
    }

    /** A book the member made of the template, as the template's make button makes it. */
    static BookModel book(MemberModel m, String tplName, String name) throws Exception {
        int tpl = find("book_tpl", "tpl_name", tplName).get("tpl_id").getAsInt();
        return (BookModel) await(ib -> new BookModel().add_book2(m.key, tpl, "", "", 0, name, ib));
    }

    /** A picture of w x h pixels on the device, in the Pictures folder's sub-folder dir. */
    static String picture(String dir, String name, int w, int h, long time) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(time);
        return file.getAbsolutePath();
    }
}
